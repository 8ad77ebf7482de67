// Stand-in for ActiveAndroid's Delete query: new Delete().from(Model.class).execute() deletes every
// row of that model's table.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

public final class Delete {

    public From from(Class<? extends Model> table) {
        return new From(table);
    }

    public static final class From {
        private final Class<? extends Model> table;

        From(Class<? extends Model> table) {
            this.table = table;
        }

        public void execute() {
            // The table is the one @Table names, else the model class's simple name.
            Table annotation = table.getAnnotation(Table.class);
            String name = annotation != null ? annotation.name() : table.getSimpleName();
            SQLiteDatabase db = ActiveAndroid.getDatabase();
            try {
                // A table nothing has stored into yet holds no rows to delete.
                Cursor c = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{name});
                boolean exists;
                try {
                    exists = c.moveToFirst();
                } finally {
                    c.close();
                }
                if (exists) {
                    db.delete("\"" + name + "\"", null, null);
                }
            } finally {
                db.close();
            }
        }
    }
}
