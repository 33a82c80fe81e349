/*
 * Exercises small library helpers directly, each test building one piece and checking its output
 * against literal expectations: a statement that collects bound values, a flag's printed form, an
 * array copy, a match-based split, a coroutine that runs a receiver block, a flow collector that
 * drops earlier work, a mapping sequence and a loader manager's printing. The tests share no
 * state, since each creates its own inputs, so they can run in any order. The Robolectric runner
 * with a plain Application supplies the Android classes these pieces touch.
 */
package app

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.collections.toArray as copyToArray
import app.coroutines.ReceiverCoroutine
import app.cyvanor.FlowHolder
import app.db.executor.BindableStatement
import app.db.executor.LabeledFlag
import app.regex.MatchSequence
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The library pieces with no caller in the app, called as a library caller would. Robolectric,
 * since coroutine stack-trace recovery looks up android.os.Build.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryPiecesTest {

    @Test
    fun bindableStatementCollectsAtOneBasedIndexesWithPadding() {
        // Binding index 3 before index 1 shows the padding. The list grows to three slots with
        // null in the gap, and index 1 lands in slot 0, so indexes count from one.
        val statement = BindableStatement()
        statement.bindString(3, "c")
        statement.bindLong(1, 7L)
        assertEquals(listOf(7L, null, "c"), statement.target)
        // bindNull overwrites an existing slot instead of appending, so the list keeps its length
        // of three.
        statement.bindNull(1)
        assertEquals(listOf(null, null, "c"), statement.target)
    }

    @Test
    fun labeledFlagPrintsBothKinds() {
        // The name-first constructor prints the name in braces followed by the value. The
        // value-first one falls back to the default identity form, so only its class-name prefix
        // is checked.
        assertEquals("{mode}false", LabeledFlag("mode", false).toString())
        assertTrue(LabeledFlag(true, "mode").toString().startsWith("app.db.executor.LabeledFlag@"))
    }

    /** A collection whose size says one thing and whose iterator yields another. */
    private class LyingCollection(override val size: Int, val items: List<Int>) : AbstractCollection<Int>() {
        /**
         * Only this iterator decides which elements exist, so a copy that trusted size alone would
         * disagree with it, which the last two assertions probe.
         */
        override fun iterator() = items.iterator()
    }

    @Test
    fun toArrayFillsTrimsAndGrows() {
        val given = arrayOfNulls<Int>(4)
        given.fill(9)
        // The given array has room (4 slots for 2 items), so it is filled in place and returned as
        // is. The slot right after the last item becomes null, and the later slot keeps its old 9.
        val filled = listOf(1, 2).copyToArray(given)
        assertSame(given, filled)
        assertArrayEquals(arrayOf(1, 2, null, 9), filled)
        // Size claims 3 but only 2 items come, so the result is trimmed to 2. In the next line
        // size claims 2 but 4 come, so the result grows to hold all 4.
        assertArrayEquals(arrayOf<Int?>(1, 2), LyingCollection(3, listOf(1, 2)).copyToArray(arrayOfNulls<Int>(0)))
        assertArrayEquals(arrayOf<Int?>(1, 2, 3, 4), LyingCollection(2, listOf(1, 2, 3, 4)).copyToArray(arrayOfNulls<Int>(0)))
    }

    @Test
    fun matchSequenceGivesRangesBetweenMatches() {
        // The finder returns the next comma's position paired with a match length of 1, or null
        // when no comma remains.
        val commas = { input: CharSequence, from: Int ->
            input.indexOf(',', from).takeIf { it >= 0 }?.let { it to 1 }
        }
        val text = "a,bc,,d"
        // With 0 as the third argument, every comma splits, and the adjacent commas give an empty
        // piece. With 2, splitting stops after two pieces, leaving the rest, commas included, in
        // the last range.
        assertEquals(listOf("a", "bc", "", "d"), MatchSequence(text, 0, 0, commas).map { text.substring(it) }.toList())
        assertEquals(listOf("a", "bc,,d"), MatchSequence(text, 0, 2, commas).map { text.substring(it) }.toList())
        // an empty match at every position splits between each character
        val empty = { _: CharSequence, from: Int -> from to 0 }
        // For "ab" the ranges are the empty one at 0, then "a", then "b", then the empty tail at
        // 2.
        assertEquals(listOf("", "a", "b", ""), MatchSequence("ab", 0, 0, empty).map { "ab".substring(it) }.toList())
    }

    @Test
    fun receiverCoroutineRunsBlockOnReceiver() {
        var outcome: Result<String>? = null
        // Captures whatever the coroutine finishes with, so the result can be read synchronously
        // after resumeWith returns.
        val completion = object : Continuation<String> {
            override val context = EmptyCoroutineContext
            override fun resumeWith(result: Result<String>) {
                outcome = result
            }
        }
        val block: suspend String.() -> String = { this + "!" }
        @Suppress("UNCHECKED_CAST")
        (ReceiverCoroutine(completion, EmptyCoroutineContext, block, "hi") as Continuation<Any?>).resumeWith(Result.success(Unit))
        assertEquals("hi!", outcome!!.getOrThrow())
    }

    @Test
    fun cyvaNorCollectorCancelsPreviousValueWork() = runBlocking {
        // The yield between the two emissions lets the collector start its work for 1 before 2
        // arrives.
        val upstream = flow {
            emit(1)
            yield()
            emit(2)
        }
        // The work for each value emits, suspends, then emits again. Value 2 arrives during the
        // delay for 1, so that work is cancelled and "end 1" never appears, while the work for 2
        // runs to its end.
        val seen = FlowHolder(upstream) { value ->
            emit("start $value")
            delay(50)
            emit("end $value")
        }.toList()
        assertEquals(listOf("start 1", "start 2", "end 2"), seen)
    }

    @Test
    fun sequencesMapAndCollect() {
        // Each element is doubled in order. The next lines show that an empty source and a
        // one-element source pass through with the same count.
        val doubled = x7.TransformingSequence(sequenceOf(1, 2, 3), { n: Any? -> (n as Int) * 2 })
        assertEquals(listOf(2, 4, 6), x7.Sequences.toList(doubled))
        assertEquals(emptyList<Any>(), x7.Sequences.toList(emptySequence<Int>()))
        assertEquals(listOf(5), x7.Sequences.toList(sequenceOf(5)))
    }

    private class Owner : LifecycleOwner, ViewModelStoreOwner {
        val store = ViewModelStore()
        override fun getLifecycle(): Lifecycle = LifecycleRegistry(this)
        override fun getViewModelStore() = store
    }

    @Test
    fun loaderManagerPrintsItself() {
        val owner = Owner()
        // getInstance on the same owner reuses one view model, which the identity assertion below
        // checks.
        val manager = y0.LoaderManager.getInstance(owner)
        val hex = Integer.toHexString(System.identityHashCode(owner))
        // The printed form nests the owner's simple class name and its identity hash, in hex,
        // inside the manager's own braces.
        assertTrue(manager.toString(), manager.toString().matches(Regex("LoaderManager\\{[0-9a-f]+ in Owner\\{$hex}}")))
        assertSame(manager.loaderViewModel, y0.LoaderManager.getInstance(owner).loaderViewModel)
        val out = StringWriter()
        manager.dump("  ", PrintWriter(out))
        // A manager with no loaders dumps nothing at all.
        assertEquals("", out.toString())
    }
}
