/*
 * Holds one menu entry's name and an int image value, read and written through plain accessors
 * with no validation; both fields are package-private.
 */
package com.app.biotechtma.Model;

public class DrawerClass {
    String menu_item_name;
    int menu_item_image;

    public String getMenu_item_name() {
        return menu_item_name;
    }

    public void setMenu_item_name(String menu_item_name) {
        this.menu_item_name = menu_item_name;
    }

    public int getMenu_item_image() {
        return menu_item_image;
    }

    public void setMenu_item_image(int menu_item_image) {
        this.menu_item_image = menu_item_image;
    }
}
