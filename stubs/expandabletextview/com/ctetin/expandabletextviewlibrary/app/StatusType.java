// Stand-in for ctetin ExpandableTextView StatusType (not served here): whether a text is shown
// whole (expanded) or cut to its first lines (contracted).
package com.ctetin.expandabletextviewlibrary.app;

public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
