/*
 * Groups public int arrays of fixed values under one final class. A single statement declares them
 * all, so each name is a separate static field, set once when the class loads.
 */
package com.tencent.albummanage;

public final class AlbumManageStyleable {

        /**
         * The array references are final, but any caller can still overwrite their elements, and
         * every other caller sees the change. Within each array the values run in ascending order,
         * so code that reads an element by index depends on that order and on the array's length.
         * EmptyAttrs has length zero, so any index into it throws ArrayIndexOutOfBoundsException.
         * Some values repeat across arrays: every FrameAttrs value is also in ListItemAttrs,
         * 0x7f010068 is in ListItemAttrs and TabAttrs, 0x010100af opens both ViewAttrs and
         * StackAttrs, and ActivityAttrs shares its first five values with ListViewAttrs.
         */
        public static final int[]
        ThemeAttrs = {
                0x010100fb, 0x010100fc, 0x010100fe, 0x01010101,
                0x0101012b, 0x01010231, 0x7f01001b, 0x7f01001c
        },
        ListItemAttrs = {
                0x7f01005f, 0x7f010060, 0x7f010061, 0x7f010062,
                0x7f010063, 0x7f010064, 0x7f010065, 0x7f010066,
                0x7f010067, 0x7f010068, 0x7f010069, 0x7f01006a,
                0x7f01006b, 0x7f01006c, 0x7f01006d, 0x7f01006e,
                0x7f01006f, 0x7f010070, 0x7f010071
        },
        DividerAttrs = {
                0x010100b3
        },
        ProgressAttrs = {
                0x7f01003e, 0x7f01003f, 0x7f010040
        },
        LayoutAttrs = {
                0x0101013f
        },
        EmptyAttrs = {

        },
        FrameAttrs = {
                0x7f010060, 0x7f010064, 0x7f010065, 0x7f010069,
                0x7f01006b
        },
        ItemAttrs = {
                0x7f0100a4, 0x7f0100a5
        },
        SpinnerAttrs = {
                0x7f010001
        },
        ImageAttrs = {
                0x7f010000
        },
        ToolbarAttrs = {
                0x7f0100a7
        },
        ButtonAttrs = {
                0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
                0x7f010006, 0x7f010007
        },
        CheckAttrs = {
                0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019,
                0x7f01001a
        },
        TextAttrs = {
                0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020,
                0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024,
                0x7f010025
        },
        SeekAttrs = {
                0x7f010008, 0x7f010009, 0x7f01000a
        },
        ScrollAttrs = {
                0x7f010015
        },
        SearchAttrs = {
                0x010100b2, 0x01010129, 0x7f010026, 0x7f010027,
                0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b
        },
        ViewAttrs = {
                0x010100af, 0x7f01000b, 0x7f01000c, 0x7f01000d,
                0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
                0x7f010012, 0x7f010013, 0x7f010014
        },
        TabAttrs = {
                0x7f010068, 0x7f01008f, 0x7f010090
        },
        ActivityAttrs = {
                0x0101000e, 0x010100d0, 0x01010194, 0x010101de,
                0x010101df, 0x010101e0
        },
        ListViewAttrs = {
                0x01010002, 0x0101000e, 0x010100d0, 0x01010106,
                0x01010194, 0x010101de, 0x010101df, 0x010101e1,
                0x010101e2, 0x010101e3, 0x010101e4, 0x010101e5,
                0x0101026f, 0x7f010087, 0x7f010088, 0x7f010089,
                0x7f01008a
        },
        CardAttrs = {
                0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e,
                0x0101012f, 0x01010130, 0x01010131, 0x01010435
        },
        RadioAttrs = {
                0x0101011f, 0x01010220, 0x01010264, 0x7f010094,
                0x7f010095
        },
        StackAttrs = {
                0x010100af, 0x01010175, 0x01010176, 0x01010262,
                0x010102ac, 0x010102ad, 0x7f01008b, 0x7f01008c,
                0x7f01008d, 0x7f01008e
        },
        TagAttrs = {
                0x7f010081, 0x7f010082, 0x7f010083, 0x7f010084,
                0x7f010085, 0x7f010086
        },
        HeaderAttrs = {
                0x010100da, 0x7f010072, 0x7f010073
        };

}
