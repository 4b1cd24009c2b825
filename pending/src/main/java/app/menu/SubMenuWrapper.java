/*
 * Adapts a SupportSubMenu to the platform SubMenu interface by forwarding each header and icon
 * setter to the menu held in the inherited wrapped field. Each setter returns this wrapper, so
 * chained calls stay on the platform type. getItem passes the wrapped menu's item through the
 * inherited wrapMenuItem before returning it.
 */
package app.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import app.compat.menu.SupportSubMenu;

class SubMenuWrapper extends MenuItemWrapper implements SubMenu {

    SubMenuWrapper(Context context, SupportSubMenu subMenu) {
        super(context, subMenu);
    }

    /**
     * Casts the inherited wrapped field back to SupportSubMenu; the cast relies on that field
     * holding the subMenu given to the constructor.
     */
    public SupportSubMenu getWrappedMenu() {
        return (SupportSubMenu) wrapped;
    }

    /**
     * Returns this rather than anything from the wrapped menu, so a caller chaining setters keeps
     * working with the platform SubMenu.
     */
    @Override
    public SubMenu setHeaderTitle(int titleRes) {
        getWrappedMenu().setHeaderTitle(titleRes);

        return this;
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence title) {
        getWrappedMenu().setHeaderTitle(title);

        return this;
    }

    @Override
    public SubMenu setHeaderIcon(int iconRes) {
        getWrappedMenu().setHeaderIcon(iconRes);

        return this;
    }

    @Override
    public SubMenu setHeaderIcon(Drawable icon) {
        getWrappedMenu().setHeaderIcon(icon);

        return this;
    }

    @Override
    public SubMenu setHeaderView(View view) {
        getWrappedMenu().setHeaderView(view);

        return this;
    }

    @Override
    public void clearHeader() {
        getWrappedMenu().clearHeader();
    }

    @Override
    public SubMenu setIcon(int iconRes) {
        getWrappedMenu().setIcon(iconRes);

        return this;
    }

    @Override
    public SubMenu setIcon(Drawable icon) {
        getWrappedMenu().setIcon(icon);

        return this;
    }

    /**
     * The item comes from the wrapped menu and is converted by wrapMenuItem, so callers receive a
     * platform MenuItem rather than the support type.
     */
    @Override
    public MenuItem getItem() {
        return wrapMenuItem(getWrappedMenu().getItem());
    }
}
