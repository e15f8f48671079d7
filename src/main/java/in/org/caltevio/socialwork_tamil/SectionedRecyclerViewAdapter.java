/*
 * Flattens a list of StatelessSections into one RecyclerView by adding up each section's row
 * count, header included. Any flat position is mapped back to its section and its index inside
 * that section. View types pack the section index together with header-or-item, so each section
 * inflates its own layouts. Every lookup walks the sections and asks each for its current total,
 * so sizes may change as long as notifyDataSetChanged follows.
 */
package in.org.caltevio.socialwork_tamil;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

// Lays its sections out one after another: each section's header (when it has one), then its items
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_COUNT = 2;

    private final List<StatelessSection> sections = new ArrayList<>();

    public void addSection(StatelessSection section) {
        sections.add(section);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // For example, type 7 decodes to section 7 / 2 = 3 and row kind 7 % 2 = 1, an item.
        StatelessSection section = sections.get(viewType / VIEW_TYPE_COUNT);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType % VIEW_TYPE_COUNT == VIEW_TYPE_HEADER) {
            View view = inflater.inflate(section.headerResourceId, parent, false);
            return section.getHeaderViewHolder(view);
        }
        View view = inflater.inflate(section.itemResourceId, parent, false);
        return section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatelessSection section = getSectionForPosition(position);
        if (getSectionItemViewType(position) == VIEW_TYPE_HEADER) {
            section.onBindHeaderViewHolder(holder);
        } else {
            section.onBindItemViewHolder(holder, getSectionPosition(position));
        }
    }

    @Override
    public int getItemCount() {
        // The total row count equals the start of a section one past the last.
        return getSectionStart(sections.size());
    }

    @Override
    public int getItemViewType(int position) {
        int index = getSectionIndex(position);
        StatelessSection section = sections.get(index);
        boolean isHeader = section.hasHeader && position == getSectionStart(index);
        // For example, section 3's header gets type 6 and its items get type 7.
        return index * VIEW_TYPE_COUNT + (isHeader ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM);
    }

    // 0 for a section header, 1 for an item
    public int getSectionItemViewType(int position) {
        return getItemViewType(position) % VIEW_TYPE_COUNT;
    }

    public StatelessSection getSectionForPosition(int position) {
        return sections.get(getSectionIndex(position));
    }

    // the item's index inside its section, its header not counted
    public int getSectionPosition(int position) {
        int index = getSectionIndex(position);
        // For example, take sections of 3 rows (a header plus 2 items) and 1 row. Position 2 lies
        // in section 0, which starts at 0, and minus the header it gives item 1.
        return position - getSectionStart(index) - (sections.get(index).hasHeader ? 1 : 0);
    }

    private int getSectionIndex(int position) {
        // A section with zero rows is never returned, because end does not grow there. A position
        // at or past the total throws.
        int end = 0;
        for (int i = 0; i < sections.size(); i++) {
            end += sections.get(i).getSectionItemsTotal();
            if (position < end) {
                return i;
            }
        }
        throw new IndexOutOfBoundsException(_Log.decode("") + position);
    }

    private int getSectionStart(int index) {
        int start = 0;
        for (int i = 0; i < index; i++) {
            start += sections.get(i).getSectionItemsTotal();
        }
        return start;
    }
}
