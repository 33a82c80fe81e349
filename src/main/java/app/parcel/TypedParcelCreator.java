/*
 * Rebuilds one of thirty record classes from a Parcel, with the int fixed at construction choosing
 * which field layout is read and which class is returned. Each branch of createFromParcel works
 * the same way: ParcelReader.readEnd gives the position where the object's data stops, and a loop
 * reads one int header per field. The loop picks a field by the header's low 16 bits and passes
 * the full header to a ParcelReader reader, or to skipField for ids the branch does not handle.
 * ParcelReader.checkEnd then gets the same end value before the constructor runs. newArray picks
 * its element class with the same int, so the two switches must stay in step.
 */
package app.parcel;

import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.wearable.ConnectionConfiguration;

import parcelutil.ParcelReader;

import java.util.ArrayList;

/**
 * Creator shared by several parcelable types; {@link #type} selects which one is read.
 */
public final class TypedParcelCreator implements Parcelable.Creator {
    /**
     * Fixed for the life of the instance, so one creator always yields one record class. Values 0
     * to 28 each have their own branch, and every other value, negative ones included, falls to
     * the default branch, which builds DefaultRecord.
     */
    public final int type;

    /**
     * Takes any int without checking it. An unexpected value is not rejected here; it selects the
     * DefaultRecord layout in both createFromParcel and newArray.
     */
    public TypedParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Fields may arrive in any order, because each branch loops until the read position reaches
     * end and dispatches per header. A field that never appears keeps its initial 0, false or
     * null, and an id seen twice keeps the value read last. Constructor argument order often
     * differs from field-id order, so each branch's mapping is the only place that shows which id
     * feeds which parameter.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each branch declares its locals inside braces, so names like end, number and header can
        // repeat without clashing, and each branch ends in a return, so none falls into the next.
        switch (this.type) {
            // Type 0 layout: an int at id 2 and a boolean at id 3.
            case 0: {
                // readEnd must run before any header is read, because its result is the bound that
                // the loop compares against dataPosition. Every later read in this branch happens
                // between this call and checkEnd.
                int end = ParcelReader.readEnd(parcel);
                int number = 0;
                boolean flag = false;
                // The loop stops once the position reaches or passes end, so data after this
                // object is left for whatever reads the parcel next.
                while (parcel.dataPosition() < end) {
                    // One int header precedes each field, and the whole header, not just the id
                    // taken from it, is passed on to the ParcelReader call.
                    int header = parcel.readInt();
                    // Casting to char keeps only the low 16 bits. A header of 0x00080003 gives
                    // field 3, whatever the upper half holds.
                    char field = (char) header;
                    if (field != 2) {
                        if (field != 3) {
                            // Ids this layout does not know are handed to skipField with their
                            // header. If nothing consumed such a field, the next readInt would
                            // treat that field's contents as a header.
                            ParcelReader.skipField(parcel, header);
                        } else {
                            // Written each time id 3 appears, so a repeated id 3 overrides the
                            // earlier value.
                            flag = ParcelReader.readBoolean(parcel, header);
                        }
                    } else {
                        // readInt takes the header as well as the parcel, as every typed reader in
                        // this class does.
                        number = ParcelReader.readInt(parcel, header);
                    }
                }
                // Runs after the loop with the same end value and before the record is built, so
                // if it throws, no record is returned.
                ParcelReader.checkEnd(parcel, end);
                // With no fields present, the record is built as (0, false).
                return new StatusInfo(number, flag);
            }
            // Type 1 is the type 0 layout plus a second boolean at id 4.
            case 1: {
                int end = ParcelReader.readEnd(parcel);
                int number = 0;
                boolean flag = false;
                boolean secondFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // Nested ifs test id 2 first, then 3, then 4. Only one branch runs per header,
                    // so the order of the tests does not change the result.
                    if (field != 2) {
                        if (field != 3) {
                            if (field != 4) {
                                ParcelReader.skipField(parcel, header);
                            } else {
                                // Id 4 feeds the third constructor parameter, so here the
                                // parameter order matches the id order 2, 3, 4.
                                secondFlag = ParcelReader.readBoolean(parcel, header);
                            }
                        } else {
                            flag = ParcelReader.readBoolean(parcel, header);
                        }
                    } else {
                        number = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new ConnectionOptions(number, flag, secondFlag);
            }
            // Type 2 has the same layout as type 0 (an int at 2, a boolean at 3). Only the
            // returned class differs, so the type value is all that keeps the two apart.
            case 2: {
                int end = ParcelReader.readEnd(parcel);
                int number = 0;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        if (field != 3) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            flag = ParcelReader.readBoolean(parcel, header);
                        }
                    } else {
                        number = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // TimeoutInfo receives (id 2, id 3), in the same order as StatusInfo.
                return new TimeoutInfo(number, flag);
            }
            // Type 3 reads a binder at id 2, an IntentFilter array at 3, and strings at 4 and 5.
            // All four are references that stay null when their id is absent.
            case 3: {
                int end = ParcelReader.readEnd(parcel);
                IBinder binder = null;
                IntentFilter[] filters = null;
                String text = null;
                String secondText = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        if (field != 3) {
                            if (field != 4) {
                                if (field != 5) {
                                    ParcelReader.skipField(parcel, header);
                                } else {
                                    // Id 5 is the second string and goes last to the constructor,
                                    // after the id 4 string.
                                    secondText = ParcelReader.readString(parcel, header);
                                }
                            } else {
                                text = ParcelReader.readString(parcel, header);
                            }
                        } else {
                            // The cast succeeds only if the array that readArray returns was
                            // created with an IntentFilter element type or a subclass of it. An
                            // Object[] holding IntentFilters would throw ClassCastException.
                            filters = (IntentFilter[]) ParcelReader.readArray(parcel, header, IntentFilter.CREATOR);
                        }
                    } else {
                        // Id 2 carries a binder rather than the int that most layouts keep at that
                        // id.
                        binder = ParcelReader.readBinder(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // Arguments follow the id order 2, 3, 4, 5.
                return new FilterRequest(binder, filters, text, secondText);
            }
            // Type 4 reads an int at 2 and a string at 3. Types 9, 12 and 19 read the identical
            // layout but return different classes.
            case 4: {
                int end = ParcelReader.readEnd(parcel);
                int number = 0;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        if (field != 3) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            // A missing id 3 leaves text null, so the record may hold a null
                            // string.
                            text = ParcelReader.readString(parcel, header);
                        }
                    } else {
                        number = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new LabeledValue(number, text);
            }
            // Type 5 reads an int at 2 and one nested ConnectionConfiguration at 3, rebuilt
            // through that class's own CREATOR.
            case 5: {
                int end = ParcelReader.readEnd(parcel);
                int number = 0;
                ConnectionConfiguration connectionConfiguration = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        if (field != 3) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            // The readParcelable result is cast to ConnectionConfiguration, which
                            // throws ClassCastException if the object returned is of another
                            // class.
                            connectionConfiguration = (ConnectionConfiguration) ParcelReader.readParcelable(parcel, header, ConnectionConfiguration.CREATOR);
                        }
                    } else {
                        number = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new ConfigHolder(number, connectionConfiguration);
            }
            // Type 6 differs from type 5 only in reading an array of configurations at id 3
            // instead of a single one.
            case 6: {
                int end = ParcelReader.readEnd(parcel);
                int number = 0;
                ConnectionConfiguration[] connectionConfigurations = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        if (field != 3) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            // As with the IntentFilter array, the cast needs an array whose
                            // runtime element type is ConnectionConfiguration.
                            connectionConfigurations = (ConnectionConfiguration[]) ParcelReader.readArray(parcel, header, ConnectionConfiguration.CREATOR);
                        }
                    } else {
                        number = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new ConfigListHolder(number, connectionConfigurations);
            }
            // Type 7 reads an int at 2 and a list at 3 whose elements are built by
            // ResultInfo.CREATOR.
            case 7: {
                int end = ParcelReader.readEnd(parcel);
                int number = 0;
                // Declared as a raw ArrayList, so the element type is not checked when compiling
                // and a wrong element shows up only where an item is cast.
                ArrayList list = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        if (field != 3) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            list = ParcelReader.readTypedList(parcel, header, ResultInfo.CREATOR);
                        }
                    } else {
                        number = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new ValueListHolder(number, list);
            }
            // Types 8 and 20 share this layout (an int at 2, a RangeInfo at 3) but return
            // NodeHolder and NodeListHolder respectively.
            case 8: {
                int end = ParcelReader.readEnd(parcel);
                int number = 0;
                RangeInfo rangeInfo = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        if (field != 3) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            // One nested RangeInfo, rebuilt by RangeInfo.CREATOR. It stays null
                            // when id 3 is absent.
                            rangeInfo = (RangeInfo) ParcelReader.readParcelable(parcel, header, RangeInfo.CREATOR);
                        }
                    } else {
                        number = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new NodeHolder(number, rangeInfo);
            }
            // Type 9 uses the same int-and-string layout as type 4 and returns TextHolder.
            case 9: {
                int end = ParcelReader.readEnd(parcel);
                int number = 0;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        if (field != 3) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            text = ParcelReader.readString(parcel, header);
                        }
                    } else {
                        number = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new TextHolder(number, text);
            }
            // Type 10 reads an int at 2 and a ParcelFileDescriptor at 3, rebuilt through the
            // platform's ParcelFileDescriptor.CREATOR.
            case 10: {
                int end = ParcelReader.readEnd(parcel);
                int number = 0;
                ParcelFileDescriptor parcelFileDescriptor = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        if (field != 3) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            parcelFileDescriptor = (ParcelFileDescriptor) ParcelReader.readParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                        }
                    } else {
                        number = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new DescriptorHolder(number, parcelFileDescriptor);
            }
            // Type 11 reads an int at 2 and a single nested ResultInfo at 3, while type 7 reads a
            // list of them.
            case 11: {
                int end = ParcelReader.readEnd(parcel);
                int number = 0;
                ResultInfo resultInfo = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        if (field != 3) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            resultInfo = (ResultInfo) ParcelReader.readParcelable(parcel, header, ResultInfo.CREATOR);
                        }
                    } else {
                        number = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new ItemHolder(number, resultInfo);
            }
            // Type 12 uses the same int-and-string layout as types 4, 9 and 19 and returns
            // NameHolder.
            case 12: {
                int end = ParcelReader.readEnd(parcel);
                int number = 0;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        if (field != 3) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            text = ParcelReader.readString(parcel, header);
                        }
                    } else {
                        number = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new NameHolder(number, text);
            }
            // Type 13 starts at id 1: a string at 1, an int at 2 and a second int at 3. The
            // constructor takes them as (id 2, id 1, id 3).
            case 13: {
                int end = ParcelReader.readEnd(parcel);
                int secondNumber = 0;
                int number = 0;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // Headers arriving as ids 3, 1, 2 still fill the right locals, since each id
                    // writes only its own variable.
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                ParcelReader.skipField(parcel, header);
                            } else {
                                secondNumber = ParcelReader.readInt(parcel, header);
                            }
                        } else {
                            number = ParcelReader.readInt(parcel, header);
                        }
                    } else {
                        text = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // A record with only id 2 present comes out as (number, null, 0).
                return new TypedValue(number, text, secondNumber);
            }
            // Type 14 reads an int at 2, a string at 3, a byte array at 4 and a string at 5. The
            // constructor order is (2, 3, 4, 5), even though the locals are declared in another
            // order.
            case 14: {
                int end = ParcelReader.readEnd(parcel);
                byte[] bytes = null;
                String text = null;
                String secondText = null;
                int number = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        if (field != 3) {
                            if (field != 4) {
                                if (field != 5) {
                                    ParcelReader.skipField(parcel, header);
                                } else {
                                    secondText = ParcelReader.readString(parcel, header);
                                }
                            } else {
                                // A byte array that stays null when id 4 is absent. It is passed
                                // third to the constructor.
                                bytes = ParcelReader.readByteArray(parcel, header);
                            }
                        } else {
                            text = ParcelReader.readString(parcel, header);
                        }
                    } else {
                        number = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new MultiFieldHolder(number, text, bytes, secondText);
            }
            // Type 15 holds only an int at id 2, and type 22 shares this exact layout.
            case 15: {
                int end = ParcelReader.readEnd(parcel);
                int number = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // With a single known id, the char cast is done inline instead of being stored
                    // in a local.
                    if (((char) header) != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        number = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new IndexHolder(number);
            }
            // Type 16 reads strings at 2 and 3, an int at 4 and a boolean at 5. The constructor
            // puts the int first, as (id 4, id 2, id 3, id 5).
            case 16: {
                int end = ParcelReader.readEnd(parcel);
                int number = 0;
                String text = null;
                String secondText = null;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        if (field != 3) {
                            if (field != 4) {
                                if (field != 5) {
                                    ParcelReader.skipField(parcel, header);
                                } else {
                                    flag = ParcelReader.readBoolean(parcel, header);
                                }
                            } else {
                                // The int sits at id 4 here, unlike most layouts, where id 2 holds
                                // it.
                                number = ParcelReader.readInt(parcel, header);
                            }
                        } else {
                            secondText = ParcelReader.readString(parcel, header);
                        }
                    } else {
                        text = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new ResultInfo(number, text, secondText, flag);
            }
            // Type 17 reads an int at 2 and one nested ChildInfo at 3.
            case 17: {
                int end = ParcelReader.readEnd(parcel);
                int number = 0;
                ChildInfo childInfo = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        if (field != 3) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            childInfo = (ChildInfo) ParcelReader.readParcelable(parcel, header, ChildInfo.CREATOR);
                        }
                    } else {
                        number = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new DataHolder(number, childInfo);
            }
            // Type 18 reads strings at 2 and 3 and a long at id 4. The long is passed first to the
            // constructor.
            case 18: {
                int end = ParcelReader.readEnd(parcel);
                // Must stay long, because readLong supplies 64 bits and narrowing to int would
                // drop the upper half.
                long j = 0;
                String text = null;
                String secondText = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        if (field != 3) {
                            if (field != 4) {
                                ParcelReader.skipField(parcel, header);
                            } else {
                                j = ParcelReader.readLong(parcel, header);
                            }
                        } else {
                            secondText = ParcelReader.readString(parcel, header);
                        }
                    } else {
                        text = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new LongTextHolder(j, text, secondText);
            }
            // Type 19 uses the same int-and-string layout as type 4 and returns TextValueHolder.
            case 19: {
                int end = ParcelReader.readEnd(parcel);
                int number = 0;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        if (field != 3) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            text = ParcelReader.readString(parcel, header);
                        }
                    } else {
                        number = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new TextValueHolder(number, text);
            }
            // Type 20 uses the same layout as type 8 but builds NodeListHolder.
            case 20: {
                int end = ParcelReader.readEnd(parcel);
                int number = 0;
                RangeInfo rangeInfo = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        if (field != 3) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            rangeInfo = (RangeInfo) ParcelReader.readParcelable(parcel, header, RangeInfo.CREATOR);
                        }
                    } else {
                        number = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new NodeListHolder(number, rangeInfo);
            }
            // Type 21 uses ids 1 and 2: an int at 1 and a binder at 2. A field with id 3 is
            // skipped here, although most layouts read one.
            case 21: {
                int end = ParcelReader.readEnd(parcel);
                int number = 0;
                IBinder binder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            binder = ParcelReader.readBinder(parcel, header);
                        }
                    } else {
                        number = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new BinderHolder(number, binder);
            }
            // Type 22 reads the same single int at id 2 as type 15 and returns CountHolder.
            case 22: {
                int end = ParcelReader.readEnd(parcel);
                int number = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        number = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new CountHolder(number);
            }
            // Type 23 reads an int at 1, a second int at 2 and a byte array at 3. The constructor
            // order is (id 1, id 3, id 2).
            case 23: {
                int end = ParcelReader.readEnd(parcel);
                int number = 0;
                int secondNumber = 0;
                byte[] bytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                ParcelReader.skipField(parcel, header);
                            } else {
                                bytes = ParcelReader.readByteArray(parcel, header);
                            }
                        } else {
                            secondNumber = ParcelReader.readInt(parcel, header);
                        }
                    } else {
                        number = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new ByteArrayHolder(number, bytes, secondNumber);
            }
            // Type 24 reads two ints. Id 2 goes first to the constructor and id 3 second, even
            // though secondNumber is declared first.
            case 24: {
                int end = ParcelReader.readEnd(parcel);
                int secondNumber = 0;
                int number = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        if (field != 3) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            secondNumber = ParcelReader.readInt(parcel, header);
                        }
                    } else {
                        number = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new PairHolder(number, secondNumber);
            }
            // Type 25 reads an int at 2, a long at 3, and at 4 a list whose elements are built by
            // LongTextHolder.CREATOR.
            case 25: {
                int end = ParcelReader.readEnd(parcel);
                int number = 0;
                long j = 0;
                ArrayList list = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        if (field != 3) {
                            if (field != 4) {
                                ParcelReader.skipField(parcel, header);
                            } else {
                                list = ParcelReader.readTypedList(parcel, header, LongTextHolder.CREATOR);
                            }
                        } else {
                            // The long here sits at id 3, while type 18 keeps its long at id 4.
                            j = ParcelReader.readLong(parcel, header);
                        }
                    } else {
                        number = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new ListHolder(number, j, list);
            }
            // Type 26 reads bytes at ids 2 and 3 and a string at 4.
            case 26: {
                int end = ParcelReader.readEnd(parcel);
                byte secondByte = 0;
                // Declared as int but only ever assigned a byte, so the (byte) cast at
                // construction returns the exact value read. A read of -5 is stored as int -5 and
                // casts back to -5.
                int firstByte = 0;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        if (field != 3) {
                            if (field != 4) {
                                ParcelReader.skipField(parcel, header);
                            } else {
                                text = ParcelReader.readString(parcel, header);
                            }
                        } else {
                            secondByte = ParcelReader.readByte(parcel, header);
                        }
                    } else {
                        firstByte = ParcelReader.readByte(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new ByteTextHolder((byte) firstByte, secondByte, text);
            }
            // Type 27 has thirteen field ids, so a switch replaces the nested ifs. Id 2 is the
            // int, ids 3 to 8 and 13 are strings, and ids 9 to 12 are bytes.
            case 27: {
                int end = ParcelReader.readEnd(parcel);
                int number = 0;
                String text1 = null;
                String text2 = null;
                String text3 = null;
                String text4 = null;
                String text5 = null;
                String text6 = null;
                String text7 = null;
                byte byte1 = 0;
                byte byte2 = 0;
                byte byte3 = 0;
                byte byte4 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Switching on the char value compares the same low 16 bits that the if chains
                    // test.
                    switch ((char) header) {
                        case 2:
                            number = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            text1 = ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            text2 = ParcelReader.readString(parcel, header);
                            break;
                        case 5:
                            text3 = ParcelReader.readString(parcel, header);
                            break;
                        case 6:
                            text4 = ParcelReader.readString(parcel, header);
                            break;
                        case 7:
                            text5 = ParcelReader.readString(parcel, header);
                            break;
                        case 8:
                            text6 = ParcelReader.readString(parcel, header);
                            break;
                        case 9:
                            byte1 = ParcelReader.readByte(parcel, header);
                            break;
                        case 10:
                            byte2 = ParcelReader.readByte(parcel, header);
                            break;
                        case 11:
                            byte3 = ParcelReader.readByte(parcel, header);
                            break;
                        case 12:
                            byte4 = ParcelReader.readByte(parcel, header);
                            break;
                        case 13:
                            // Id 13 is a string that follows the byte fields in id order, and it
                            // goes last to the constructor, after the four bytes.
                            text7 = ParcelReader.readString(parcel, header);
                            break;
                        // Any id not listed, including 0, 1 and anything above 13, is skipped, so
                        // all twelve values keep their defaults when their ids are missing.
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new ExtendedRecord(number, text1, text2, text3, text4, text5, text6, byte1, byte2, byte3, byte4, text7);
            }
            // Type 28 reads strings at 1, 2, 4 and 5, a nested TypedValue at 3, an optional float
            // at 6 and a nested ExtraInfo at 7. It has no int field.
            case 28: {
                int end = ParcelReader.readEnd(parcel);
                String text1 = null;
                String text2 = null;
                TypedValue typedValue = null;
                String text3 = null;
                String text4 = null;
                // A boxed Float, so a missing id 6 and a zero-size id 6 both leave null, which
                // stays distinct from a stored 0.0f.
                Float floatValue = null;
                ExtraInfo extraInfo = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            text1 = ParcelReader.readString(parcel, header);
                            // continue ends this field and returns to the loop test, doing the
                            // same job that break does in type 27's switch.
                            continue;
                        case 2:
                            text2 = ParcelReader.readString(parcel, header);
                            continue;
                        case 3:
                            typedValue = (TypedValue) ParcelReader.readParcelable(parcel, header, TypedValue.CREATOR);
                            continue;
                        case 4:
                            text3 = ParcelReader.readString(parcel, header);
                            continue;
                        case 5:
                            text4 = ParcelReader.readString(parcel, header);
                            continue;
                        case 6:
                            // a zero size marks a null float
                            int size = ParcelReader.readSize(parcel, header);
                            if (size == 0) {
                                floatValue = null;
                            } else {
                                // A non-zero size is passed to enforceSize together with 4, the
                                // byte width of the float that readFloat reads next.
                                ParcelReader.enforceSize(parcel, size, 4);
                                floatValue = Float.valueOf(parcel.readFloat());
                            }
                            continue;
                        case 7:
                            extraInfo = (ExtraInfo) ParcelReader.readParcelable(parcel, header, ExtraInfo.CREATOR);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, header);
                            continue;
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // Constructor order follows the id order 1 to 7.
                return new FloatRecord(text1, text2, typedValue, text3, text4, floatValue, extraInfo);
            }
            // Every type outside 0 to 28 reads this layout: an int at 1, a list at 2 whose
            // elements are built by FloatRecord.CREATOR, and a nested TypedValue at 3.
            default: {
                int end = ParcelReader.readEnd(parcel);
                int number = 0;
                ArrayList list = null;
                TypedValue typedValue = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                ParcelReader.skipField(parcel, header);
                            } else {
                                typedValue = (TypedValue) ParcelReader.readParcelable(parcel, header, TypedValue.CREATOR);
                            }
                        } else {
                            list = ParcelReader.readTypedList(parcel, header, FloatRecord.CREATOR);
                        }
                    } else {
                        number = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // Arguments follow the id order 1, 2, 3. With no fields present the record is
                // built as (0, null, null).
                return new DefaultRecord(number, list, typedValue);
            }
        }
    }

    /**
     * Returns an array of the class that createFromParcel builds for the same type; for example,
     * type 13 gives TypedValue[] to match its TypedValue branch. Adding or renumbering a type
     * means editing both switches. A negative i throws NegativeArraySizeException when the array
     * is created, and an i of 0 gives an empty array.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new StatusInfo[i];
            case 1:
                return new ConnectionOptions[i];
            case 2:
                return new TimeoutInfo[i];
            case 3:
                return new FilterRequest[i];
            case 4:
                return new LabeledValue[i];
            case 5:
                return new ConfigHolder[i];
            case 6:
                return new ConfigListHolder[i];
            case 7:
                return new ValueListHolder[i];
            case 8:
                return new NodeHolder[i];
            case 9:
                return new TextHolder[i];
            case 10:
                return new DescriptorHolder[i];
            case 11:
                return new ItemHolder[i];
            case 12:
                return new NameHolder[i];
            case 13:
                return new TypedValue[i];
            case 14:
                return new MultiFieldHolder[i];
            case 15:
                return new IndexHolder[i];
            case 16:
                return new ResultInfo[i];
            case 17:
                return new DataHolder[i];
            case 18:
                return new LongTextHolder[i];
            case 19:
                return new TextValueHolder[i];
            case 20:
                return new NodeListHolder[i];
            case 21:
                return new BinderHolder[i];
            case 22:
                return new CountHolder[i];
            case 23:
                return new ByteArrayHolder[i];
            case 24:
                return new PairHolder[i];
            case 25:
                return new ListHolder[i];
            case 26:
                return new ByteTextHolder[i];
            case 27:
                return new ExtendedRecord[i];
            case 28:
                return new FloatRecord[i];
            // As in createFromParcel, any type without a case, negative ones included, maps to
            // DefaultRecord.
            default:
                return new DefaultRecord[i];
        }
    }
}
