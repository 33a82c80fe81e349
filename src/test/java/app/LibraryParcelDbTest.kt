/*
 * Each test builds its own objects under Robolectric. The tests cover records written by
 * ParcelUtils and read back through creators, RecordingStatement, DatabaseBase's main-thread check
 * and helper unwrapping, and CompatHelper.createHandle. The SQLite interfaces are implemented with
 * java.lang.reflect.Proxy, answering only the methods a test needs and null for the rest.
 */
package app

import android.app.Application
import android.database.Cursor
import android.database.MatrixCursor
import android.os.BadParcelableException
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteStatement
import app.compat.CompatHelper
import app.db.executor.DatabaseBase
import app.db.executor.DatabaseConfig
import app.db.executor.ExecutorOpenHelperWrapper
import app.db.executor.InvalidationTracker
import app.db.executor.ParcelUtils
import app.db.executor.RecordingStatement
import app.parcel.DefaultRecord
import app.parcel.FloatRecord
import app.parcel.StatusInfo
import app.parcel.TypedValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import parcelutil.ParcelReader
import java.lang.reflect.Proxy

/** The library pieces that need Android classes (Parcel, Bundle, Looper). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryParcelDbTest {

    /**
     * The write leaves the position at the end, so it is reset to 0 before the creator reads; the
     * parcel is recycled after the read.
     */
    private fun <T> readBack(record: Parcelable, creator: Parcelable.Creator<*>): T {
        val parcel = Parcel.obtain()
        record.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        @Suppress("UNCHECKED_CAST")
        return (creator.createFromParcel(parcel) as T).also { parcel.recycle() }
    }

    @Test
    fun parcelUtilsWritesRecordsTypedParcelCreatorReadsBack() {
        val status = readBack<StatusInfo>(StatusInfo(7, true), StatusInfo.CREATOR)
        assertEquals(7, status.number)
        assertEquals(true, status.flag)

        val inner = TypedValue(3, "t", 4)
        // Null entries and a TypedValue sit two levels down, inside the list of a DefaultRecord,
        // and must survive the round trip.
        val float = FloatRecord("a", null, inner, "c", "d", 1.5f, null)
        val record = readBack<DefaultRecord>(DefaultRecord(9, arrayListOf(float), TypedValue(1, "x", 2)), DefaultRecord.CREATOR)
        assertEquals(9, record.number)
        assertEquals("x", record.typedValue.text)
        val readFloat = record.list[0] as FloatRecord
        assertEquals(listOf("a", null, "c", "d", 1.5f), listOf(readFloat.text1, readFloat.text2, readFloat.text3, readFloat.text4, readFloat.floatValue))
        assertEquals(listOf(3, "t", 4), listOf(readFloat.typedValue.number, readFloat.typedValue.text, readFloat.typedValue.secondNumber))
        assertNull(readFloat.extraInfo)
    }

    @Test
    fun unknownFieldsAreSkippedAndBadLengthRefused() {
        val parcel = Parcel.obtain()
        // Builds a record by hand: field 9 is a string StatusInfo has no field for, and field 2 is
        // a 4-byte int 42. The value beginWrite returns goes back to finishWrite.
        val start = ParcelUtils.beginWrite(parcel, ParcelReader.OBJECT_HEADER)
        ParcelUtils.writeString(parcel, 9, "from a newer writer")
        ParcelUtils.writeHeader(parcel, 2, 4)
        parcel.writeInt(42)
        ParcelUtils.finishWrite(parcel, start)
        parcel.setDataPosition(0)
        val status = StatusInfo.CREATOR.createFromParcel(parcel) as StatusInfo
        assertEquals(42, status.number)
        assertEquals(false, status.flag)

        parcel.setDataPosition(0)
        // ORing in -0x10000 sets the high half to 0xFFFF, so 100000 is read as a long-form length.
        // The parcel holds far fewer bytes, so the length check throws.
        parcel.writeInt(ParcelReader.OBJECT_HEADER or -0x10000)
        parcel.writeInt(100000)
        parcel.setDataPosition(0)
        assertThrows(BadParcelableException::class.java) { StatusInfo.CREATOR.createFromParcel(parcel) }
        parcel.recycle()
    }

    @Test
    fun recordingStatementRecordsAndForwards() {
        val forwarded = mutableListOf<String>()
        // Logs each call as its name plus arguments, and returns 3 for executeUpdateDelete and
        // null for every other method.
        val statement = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SupportSQLiteStatement::class.java)) { _, method, args ->
            forwarded.add(method.name + (args?.toList() ?: emptyList<Any>()))
            if (method.name == "executeUpdateDelete") 3 else null
        } as SupportSQLiteStatement
        val tasks = mutableListOf<Runnable>()
        // The third argument receives the Runnable that RecordingStatement posts; one
        // executeUpdateDelete posts exactly one here.
        val recording = RecordingStatement(statement, "UPDATE t SET a = ?", { tasks.add(it) })
        recording.bindString(2, "b")
        recording.bindDouble(4, 1.5)
        // bindings is indexed from 1, with gaps left null: index 2 lands at position 1 and index 4
        // at position 3.
        assertEquals(listOf(null, "b", null, 1.5), recording.bindings)
        assertEquals(3, recording.executeUpdateDelete())
        assertEquals(1, tasks.size)
        assertEquals(listOf("bindString[2, b]", "bindDouble[4, 1.5]", "executeUpdateDelete[]"), forwarded)
    }

    /**
     * Every SupportSQLiteOpenHelper member is delegated to a proxy whose only non-null answer is
     * the database below, returned for getWritableDatabase.
     */
    private class Helper : SupportSQLiteOpenHelper by (Proxy.newProxyInstance(
        Helper::class.java.classLoader, arrayOf(SupportSQLiteOpenHelper::class.java)
    ) { _, method, _ ->
        if (method.name == "getWritableDatabase") database() else null
    } as SupportSQLiteOpenHelper) {
        companion object {
            /**
             * Reports no open transaction and answers any query with a one-column cursor holding
             * the single row 1.
             */
            fun database() = Proxy.newProxyInstance(
                Helper::class.java.classLoader, arrayOf(SupportSQLiteDatabase::class.java)
            ) { _, method, _ ->
                when (method.name) {
                    "inTransaction" -> false
                    "query" -> MatrixCursor(arrayOf("one")).apply { addRow(arrayOf<Any>(1)) }
                    else -> null
                }
            } as SupportSQLiteDatabase
        }
    }

    private class Database : DatabaseBase() {
        override fun createInvalidationTracker() = InvalidationTracker(this, "subscriptions")
        override fun createOpenHelper(config: DatabaseConfig): SupportSQLiteOpenHelper = Helper()
    }

    @Test
    fun databaseBaseRefusesMainThreadQueryAndUnwrapsHelpers() {
        val db = Database()
        db.init(DatabaseConfig(null, "test", null, emptyList<Any>(), false, { it.run() }, { it.run() }))
        val query = SimpleSQLiteQuery("SELECT 1")
        // Robolectric runs the test on the main thread, so the query is refused until
        // mainThreadAllowed is set.
        assertThrows(IllegalStateException::class.java) { db.query(query) }
        db.mainThreadAllowed = true
        val cursor: Cursor = db.query(query)
        cursor.moveToFirst()
        assertEquals(1, cursor.getInt(0))

        // unwrapOpenHelper walks the wrappers inward. Helper is found two layers down, the wrapper
        // class matches the outermost layer itself, and a class no layer has gives null.
        val inner = db.openHelper
        val middle = ExecutorOpenHelperWrapper(inner) { it.run() }
        val outer = ExecutorOpenHelperWrapper(middle) { it.run() }
        assertSame(inner, DatabaseBase.unwrapOpenHelper(Helper::class.java, outer))
        assertSame(outer, DatabaseBase.unwrapOpenHelper(ExecutorOpenHelperWrapper::class.java, outer))
        assertNull(DatabaseBase.unwrapOpenHelper(String::class.java, outer))
    }

    @Test
    fun createHandleRestoresSavedStateAndRefusesMismatchedLists() {
        @Suppress("UNCHECKED_CAST")
        fun list(vararg items: Any) = arrayListOf(*items) as ArrayList<Parcelable>
        val saved = Bundle().apply {
            putParcelableArrayList("keys", list("b", "a"))
            putParcelableArrayList("values", list(2, 1))
        }
        val defaults = Bundle().apply { putInt("a", 5) }
        // The saved a=1 wins over the default a=5; with saved null, the defaults alone give 5.
        val handle = CompatHelper.createHandle(saved, defaults)
        assertEquals(setOf("a", "b"), handle.keys())
        assertEquals(listOf(1, 2), listOf(handle.get<Int>("a"), handle.get<Int>("b")))
        assertEquals(5, CompatHelper.createHandle(null, defaults).get<Int>("a"))

        val mismatched = Bundle().apply {
            putParcelableArrayList("keys", list("a", "b"))
            putParcelableArrayList("values", list(1))
        }
        // Lists of unequal length (two keys, one value) cannot be paired by index, so createHandle
        // refuses them.
        assertThrows(IllegalStateException::class.java) { CompatHelper.createHandle(mismatched, null) }
    }
}
