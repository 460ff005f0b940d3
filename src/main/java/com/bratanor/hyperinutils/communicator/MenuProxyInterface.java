package com.bratanor.hyperinutils.communicator;

import com.bratanor.hyperinutils.DrawerListItem;
import com.bratanor.hyperinutils.models.ShoppingCenter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Interface class that provides a way to expose menu items to the main menu
 */
public interface MenuProxyInterface {

    /**
     * Creates the list items for the main menu
     *
     * @param mall to show the menu for
     *
     * @return a list of list items for the main menu
     */
    @NotNull
    List<DrawerListItem> getMenuItems(@NotNull ShoppingCenter mall);

}
