/*
 * Plain holder for a grid tile's title and icon resource id.
 */
package unnamed;

public class GridItem {
    
    public String title;
    public int iconRes;
    
    public GridItem(String title, int iconRes) {
        super();
        this.title = title;
        this.iconRes = iconRes;
    }
}
