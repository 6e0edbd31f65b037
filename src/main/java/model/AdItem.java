/*
 * Plain holder whose constructor stores the five fields unchanged; drawable holds an int resource
 * id, not an image.
 */
package model;

/**
 * One ad of the ads wall: the app's package, its title and subtitle, icon resource and link.
 */
public class AdItem {
    public String packageName;
    public String title;
    public String subtitle;
    public int drawable;
    public String link;

    public AdItem(String packageName, String title, String subtitle, int drawable, String link) {
        this.packageName = packageName;
        this.title = title;
        this.subtitle = subtitle;
        this.drawable = drawable;
        this.link = link;
    }
}
