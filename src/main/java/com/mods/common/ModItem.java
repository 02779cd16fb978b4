/*
 * One row of the mod list, filled by ModListResponseListener from the JSON keys of the same names.
 */
package com.mods.common;

/** One mod of the list at AppConfig.modListUrl. */
public class ModItem {
    public String name;
    public String imageUrl;
    public String downloadUrl;
}
