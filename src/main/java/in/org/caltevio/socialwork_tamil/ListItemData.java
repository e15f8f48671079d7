/*
 * Holds a title and subtitle for one list entry, together with the MosaicFragment it belongs to.
 * The constructor sets all three fields, and afterwards only the two strings can be changed.
 */
package in.org.caltevio.socialwork_tamil;

class ListItemData {

    final MosaicFragment owner;

    String title;
    String subtitle;

    public ListItemData(final MosaicFragment owner, final String title, final String subtitle)
    {
        this.owner = owner;
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
    }
}
