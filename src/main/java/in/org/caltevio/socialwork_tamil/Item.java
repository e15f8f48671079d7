/*
 * Holds one mutable string, set through the constructor or setItem and read back with getItem.
 */
package in.org.caltevio.socialwork_tamil;

public class Item {

    private String item;


    public void setItem(String item) {
        this.item = item;
    }

    public Item(String item) {
        this.item =item;
    }

    public String getItem() {
        return item;
    }
}
