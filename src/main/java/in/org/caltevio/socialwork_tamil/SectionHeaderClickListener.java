/*
 * On a click, marks all 26 index sections of IndexFragment's shared adapter as collapsed and
 * expands the one at this listener's position. It then hides the font setter button and selects
 * the second tab.
 */
package in.org.caltevio.socialwork_tamil;

import android.view.View;

class SectionHeaderClickListener implements View.OnClickListener {

    final WordSection section;
    final int position;

    SectionHeaderClickListener(WordSection wordSection, int position) {
        this.section = wordSection;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SectionedRecyclerViewAdapter sa = IndexFragment.sectionAdapter;
        // The shared adapter is static and may be null, in which case the section steps are
        // skipped but the tab still switches.
        if (sa != null) {

            for (int i = 0; i < 26; i++) {
                ((IndexSection) sa.getSectionForPosition(i)).sectionExpanded = false;
            }

            ((IndexSection) sa.getSectionForPosition(position))
                    .expandSection(position, IndexFragment.HEADER_HOLDER);
        }

        MainActivity.hideFontSetterFabIcon();
        MainActivity.tabLayout.getTabAt(1).select();
    }
}
