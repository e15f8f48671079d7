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
        srva sa = ExaForFrac.sectionAdapter;
        if (sa != null) {

            for (int i = 0; i < 26; i++) {
                ((ExaForFracSection) sa.getSectionForPosition(i)).sectionExpanded = false;
            }

            ((ExaForFracSection) sa.getSectionForPosition(position))
                    .expandSection(position, ExaForFrac.HEADER_HOLDER);
        }

        MainActivity.hideFontSetterFabIcon();
        MainActivity.tabLayout.getTabAt(1).select();
    }
}
