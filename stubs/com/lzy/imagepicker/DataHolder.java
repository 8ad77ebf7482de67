// Stand-in for the lzy ImagePicker fork's DataHolder: hands large lists between the picker's screens.
package com.lzy.imagepicker;

import java.util.HashMap;
import java.util.Map;

public class DataHolder {
    public static final String DH_CURRENT_IMAGE_FOLDER_ITEMS = "dh_current_image_folder_items";

    private static final DataHolder INSTANCE = new DataHolder();
    private final Map<String, Object> data = new HashMap<>();

    public static DataHolder getInstance() {
        return INSTANCE;
    }

    public void save(String id, Object object) {
        data.put(id, object);
    }

    public Object retrieve(String id) {
        return data.get(id);
    }
}
