/*
 * Packs several one-argument functions into a single Function1 class. The action code set at
 * construction chooses the body, and target holds what that body acts on. Codes 0, 1, 2, 7 and 8
 * treat the argument as a color int and route it through applyColor. Code 3 prefixes the argument
 * with the target string, 4 takes a substring, 5 cancels a future, and 6 or any code above 8 reads
 * a palette from resources. The real type of target depends on the code, so a mismatch fails the
 * cast.
 */
package garranor.handlers;

import android.content.res.Resources;
import android.content.res.TypedArray;

import colorpicker.ColorPickerDialog;
import colorpicker.PaletteAdapter;

import com.dallaren.facegallerypro.ui.face.BatteryFragment;
import com.dallaren.facegallerypro.ui.face.DateFragment;
import com.dallaren.facegallerypro.ui.face.DigitalFragment;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import util.Outlines;

// Bodies of several one-argument lambdas; the action picks which one runs.
public final class ColorSelectLambda extends Lambda implements Function1 {
    public final int action;
    /**
     * Depending on the action this is a BatteryFragment, DateFragment, DigitalFragment, String,
     * CharSequence, ListenableFuture, ColorPickerDialog, PaletteAdapter or Resources.
     */
    public final Object target;

    public ColorSelectLambda(int action, Object target) {
        super(1);
        this.action = action;
        this.target = target;
    }

    /**
     * Codes 0 to 2 store the color in the matching fragment's view model as a "#RRGGBB" string,
     * and 7 updates the picker dialog's preview. Any other code, including 8, hands the int to the
     * palette adapter's onColorSelected callback when one is set.
     */
    public final void applyColor(int color) {
        int action = this.action;
    	Object target = this.target;
        switch (action) {
            case 0: {
                // Masking drops the alpha byte before formatting: 0xFF336699 becomes 0x336699 and
                // then "#336699". The result is always six uppercase hex digits, with leading
                // zeros kept.
                String format = String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(color & 0xFFFFFF)}, 1));
                BatteryFragment batteryFragment = (BatteryFragment) target;
                batteryFragment.getViewModel().setColor(batteryFragment.elementCode, format);
                return;
            }
            case 1: {
                String format = String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(color & 0xFFFFFF)}, 1));
                DateFragment dateFragment = (DateFragment) target;
                // DateFragment keeps no elementCode, so the date element is named here.
                dateFragment.getViewModel().setColor(SettingsViewModel.DATE, format);
                return;
            }
            case 2: {
                String format = String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(color & 0xFFFFFF)}, 1));
                DigitalFragment digitalFragment = (DigitalFragment) target;
                digitalFragment.getViewModel().setColor(digitalFragment.elementCode, format);
                return;
            }
            case 7:
                ((ColorPickerDialog) target).colorPreview.setColor(color);
                return;
            default:
                Function1 callback = ((PaletteAdapter) target).onColorSelected;
                if (callback != null) {
                    callback.invoke(Integer.valueOf(color));
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public final Object invoke(Object value) {
        // Color actions return Unit, codes 3 and 4 return a String, and the default returns a
        // list.
        Unit unit = Unit.INSTANCE;
        int action = this.action;
    	Object target = this.target;
    	
        switch (action) {
            case 0:
                applyColor(((Number) value).intValue());
                return unit;
            case 1:
                applyColor(((Number) value).intValue());
                return unit;
            case 2:
                applyColor(((Number) value).intValue());
                return unit;
            case 3:
                String str = (String) value;
                StringBuilder sb = new StringBuilder();
                // The target comes first, so target "ab" and argument "cd" give "abcd".
                sb.append((String) target);
                sb.append(str);
                return sb.toString();
            case 4:
                IntRange indices = (IntRange) value;
                // The IntRange end is inclusive, so target "hello" with 1..3 gives "ell".
                return StringsKt.substring((CharSequence) target, indices);
            case 5:
                Throwable throwable = (Throwable) value;
                switch (action) {
                    case 5:
                        ((ListenableFuture) target).cancel(false);
                        return unit;
                    default:
                        Outlines.fail(target);
                        throw null;
                }
            case 7:
                applyColor(((Number) value).intValue());
                return unit;
            case 8:
                applyColor(((Number) value).intValue());
                return unit;
            default:
                // Reads each entry of the array as a nested array of colors.
                TypedArray typedArray = (TypedArray) value;
                // until excludes the end, so a five-entry array gives indices 0 to 4.
                IntRange range = RangesKt.until(0, typedArray.length());
                Resources resources = (Resources) target;
                // collectionSizeOrDefault uses the range's size as the initial capacity when it is
                // known, and 10 otherwise.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
                IntIterator it = range.iterator();
                while (it.hasNext()) {
                    int index = it.nextInt();
                    SoftReference softReference = ColorPickerDialog.paletteCache;
                    if (typedArray.hasValue(index)) {
                        // Each entry must reference another array resource, which is read fully
                        // and recycled before the next entry is opened. Any undefined entry or
                        // color throws, so a returned list always holds one int[] per outer entry,
                        // in order.
                        TypedArray obtainTypedArray = resources.obtainTypedArray(typedArray.getResourceId(index, 0));
                        int length = obtainTypedArray.length();
                        int[] colors = new int[length];
                        for (int colorIndex = 0; colorIndex < length; colorIndex++) {
                            if (obtainTypedArray.hasValue(colorIndex)) {
                                colors[colorIndex] = obtainTypedArray.getColor(colorIndex, 0);
                            } else {
                                throw new IllegalArgumentException("Attribute not defined in set.");
                            }
                        }
                        // Only the inner arrays are recycled here; the outer typedArray is not.
                        obtainTypedArray.recycle();
                        arrayList.add(colors);
                    } else {
                        throw new IllegalArgumentException("Attribute not defined in set.");
                    }
                }
                return arrayList;
        }
    }
}
