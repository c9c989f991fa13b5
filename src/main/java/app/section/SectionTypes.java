/*
 * Maps a section entity to item type -99 for a header and -100 otherwise.
 */
package app.section;

import com.chad.library.adapter.base.entity.SectionEntity;

public final class SectionTypes {
    public static int getItemType(SectionEntity option) {
        return option.isHeader() ? -99 : -100;
    }
}
