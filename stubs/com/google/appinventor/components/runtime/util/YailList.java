// Stand-in for App Inventor's runtime: the list that blocks hand to a component.
package com.google.appinventor.components.runtime.util;

import java.util.ArrayList;
import java.util.Arrays;

public class YailList extends ArrayList<Object> {
    public YailList(Object... items) {
        super(Arrays.asList(items));
    }

    public String[] toStringArray() {
        return stream().map(String::valueOf).toArray(String[]::new);
    }
}
