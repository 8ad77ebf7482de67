/*
 * Adapts a task whose result is a query cursor into a task whose result is a Boolean from
 * UserDao.hasRecord, which also closes that cursor.
 */
package cn.jpush.im.android.conversation2;

import android.database.Cursor;

import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.TaskExecutor;

final class HasRecordContinuation implements Continuation {

    @Override
    public Object then(TaskExecutor task) throws Exception {
        return UserDao.hasRecord((Cursor)task.getResult());
    }
}
