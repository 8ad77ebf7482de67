/*
 * Defines five protobuf-lite message types, each an immutable message class with a nested builder,
 * covering a single long, two lists of longs, a long with two byte fields, and a five-field mix.
 * Data reaches a message in one of three ways: through builder setters, through the builder's
 * tag-driven stream loop, or by merging another message of the same type. buildPartialMessage then
 * copies the builder's fields and presence bits into a new message object. On output, writeTo
 * first fills the memoized size and then emits only the fields whose presence bit is set, in
 * field-number order. Each type keeps a static default instance; merging from it is a no-op, and
 * both the message and its builder report it as the type's default.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.jpush.AbstractMessageLite;
import com.google.protobuf.jpush.ByteString;
import com.google.protobuf.jpush.CodedInputStream;
import com.google.protobuf.jpush.CodedOutputStream;
import com.google.protobuf.jpush.ExtensionRegistryLite;
import com.google.protobuf.jpush.GeneratedMessageLite;
import com.google.protobuf.jpush.MessageLite;
import com.google.protobuf.jpush.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no state of its own; each nested message creates its default instance in a static block
 * when that nested class is first initialized.
 */
public final class MessageProto {
    /**
     * Read-side contract shared by LongValueMessage and its builder, so code holding either one
     * can ask for the default instance or the initialization state.
     */
    public interface LongValueOrBuilder extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        @Override
        boolean isInitialized();
    }

    /**
     * Carries one optional long as field 1; presence lives in bit 1 of bitField, so an explicit 0
     * stays distinguishable from an absent value.
     */
    public static final class LongValueMessage extends GeneratedMessageLite implements LongValueOrBuilder {
        private static final LongValueMessage DEFAULT_INSTANCE;
        /**
         * Presence mask copied from the builder at build time; the default instance keeps it at 0.
         */
        private int bitField;
        /**
         * Tri-state cache where -1 means not yet computed; isInitialized only ever stores 1 here.
         */
        private byte memoizedIsInitialized = (byte) -1;
        /**
         * -1 means not computed yet; caching works because fields are assigned only while
         * buildPartialMessage assembles the message.
         */
        private int memoizedSerializedSize = -1;
        private long value;

        private LongValueMessage() {
        }

        /**
         * Used only by buildPartialMessage, which fills the fields right after construction.
         */
        private LongValueMessage(LongValueBuilder builder) {
            super(builder);
        }

        /**
         * Seeds a new builder with the prototype's present fields; passing the default instance
         * yields an empty builder, because mergeFromMessage returns early on it.
         */
        public static LongValueBuilder newBuilderFrom(LongValueMessage prototype) {
            return new LongValueBuilder().mergeFromMessage(prototype);
        }

        public static LongValueMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static LongValueBuilder newBuilder() {
            return new LongValueBuilder();
        }

        /**
         * False on the default instance even though getValue returns 0 there.
         */
        public final boolean hasValue() {
            return (this.bitField & 1) == 1;
        }

        public final long getValue() {
            return this.value;
        }

        @Override
        public final MessageLite getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final int getSerializedSize() {
            // An absent field adds nothing, so a message with no fields set reports size 0 and
            // writeTo emits no bytes.
            int size = 0;
            int size2 = this.memoizedSerializedSize;
            // Later calls reuse the stored figure instead of recounting the fields.
            if (size2 != -1) {
                return size2;
            }
            if ((this.bitField & 1) == 1) {
                size = 0 + CodedOutputStream.n(1, this.value);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final boolean isInitialized() {
            // No field is examined: the first call turns -1 into 1 and returns true, and later
            // calls see 1, so every message of this type reports true.
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) -1) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            if (isInitialized == (byte) 1) {
                return true;
            }
            return false;
        }

        @Override
        public final MessageLite.Builder newBuilderForType() {
            return new LongValueBuilder();
        }

        /**
         * Returns an editable copy; edits to it never reach this message, because building always
         * creates a new message object.
         */
        @Override
        public final MessageLite.Builder toBuilder() {
            return new LongValueBuilder().mergeFromMessage(this);
        }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size cache before any output; the returned number is not used here.
            getSerializedSize();
            // The presence test here matches the one in getSerializedSize, so the bytes written
            // agree with the cached size.
            if ((this.bitField & 1) == 1) {
                output.T(1, this.value);
            }
        }

        static {
            // Created without a builder, so bitField stays 0 and hasValue() is false on the
            // default instance.
            LongValueMessage defaultInstance = new LongValueMessage();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.value = 0;
        }

        /**
         * Mutable counterpart of the message; its bitField uses the same bit layout, so
         * buildPartialMessage can carry presence across unchanged.
         */
        public static final class LongValueBuilder extends GeneratedMessageLite.Builder implements LongValueOrBuilder {
            private int bitField;
            private long value;

            private LongValueBuilder() {
            }

            /**
             * Loops until the tag is zero, which is never a valid protobuf field key, or until
             * parseUnknownField returns false; any other unknown tag is handed to
             * parseUnknownField and the loop continues. Tag 8 is field 1 with varint wire type ((1
             * << 3) | 0); a repeated occurrence overwrites the earlier one, so the last value in
             * the stream wins.
             */
            private LongValueBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.H();
                    if (tag != 0) {
                        if (tag == 8) {
                            this.bitField |= 1;
                            this.value = input.t();
                        } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                            return this;
                        }
                    } else {
                        return this;
                    }
                }
            }

            /**
             * Clears base-class state, then restores value to 0 and drops bit 1 (-2 is ~1), so a
             * message built next reports hasValue false.
             */
            private LongValueBuilder resetFields() {
                super.clear();
                this.value = 0;
                this.bitField &= -2;
                return this;
            }

            /**
             * Clones through a built snapshot: value and presence pass through buildPartialMessage
             * and then mergeFromMessage, leaving this builder's fields as they were.
             */
            private LongValueBuilder copyBuilder() {
                return new LongValueBuilder().mergeFromMessage(buildPartialMessage());
            }

            /**
             * Copies only the fields present in other; the identity check skips the default
             * instance. Example: merging a message with value 5 into a builder holding 3 leaves 5,
             * while merging one with no value leaves 3.
             */
            public final LongValueBuilder mergeFromMessage(LongValueMessage other) {
                if (other == LongValueMessage.getDefaultInstance()) {
                    return this;
                }
                if (other.hasValue()) {
                    setValue(other.getValue());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Setting 0 still marks the field present, so it is serialized even though it equals
             * the default.
             */
            public final LongValueBuilder setValue(long value) {
                this.bitField |= 1;
                this.value = value;
                return this;
            }

            /**
             * Because isInitialized on a built message of this type returns true, this returns the
             * partial result.
             */
            public final LongValueMessage buildChecked() {
                LongValueMessage buildPartialMessage = buildPartialMessage();
                if (buildPartialMessage.isInitialized()) {
                    return buildPartialMessage;
                }
                throw AbstractMessageLite.Builder.newUninitializedMessageException(buildPartialMessage);
            }

            /**
             * Copies value unconditionally but sets bit 1 in the result only if the builder has
             * it, so an untouched builder yields value 0 with hasValue false. The builder keeps
             * its state and can build again.
             */
            public final LongValueMessage buildPartialMessage() {
                LongValueMessage result = new LongValueMessage(this);
                int from_bitField = this.bitField;
                int to_bitField = 0;
                if ((from_bitField & 1) == 1) {
                    to_bitField = 0 | 1;
                }
                result.value = this.value;
                result.bitField = to_bitField;
                return result;
            }

            /**
             * This and the following overrides route the library's entry points to the typed
             * methods above, so each operation has a single implementation.
             */
            @Override
            public final MessageLite build() {
                return buildChecked();
            }

            @Override
            public final MessageLite buildPartial() {
                return buildPartialMessage();
            }

            @Override
            public final GeneratedMessageLite.Builder clear() {
                return resetFields();
            }

            @Override
            public final MessageLite.Builder clear_2() {
                return resetFields();
            }

            @Override
            public final AbstractMessageLite.Builder clone_4() {
                return copyBuilder();
            }

            @Override
            public final GeneratedMessageLite.Builder clone_2() {
                return copyBuilder();
            }

            @Override
            public final MessageLite.Builder clone_3() {
                return copyBuilder();
            }

            @Override
            public final Object clone() throws CloneNotSupportedException {
                return copyBuilder();
            }

            @Override
            public final GeneratedMessageLite getDefaultInstanceForType() {
                return LongValueMessage.getDefaultInstance();
            }

            @Override
            public final MessageLite getDefaultInstanceForType_2() {
                return LongValueMessage.getDefaultInstance();
            }

            @Override
            public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFromMessage((LongValueMessage) other);
            }

            @Override
            public final MessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }
        }
    }

    /**
     * Read-side contract shared by LongListMessage and its builder.
     */
    public interface LongListOrBuilder extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        @Override
        boolean isInitialized();
    }

    /**
     * Repeated long field 1 held as a list; there is no presence bit, and an empty list means
     * nothing is written.
     */
    public static final class LongListMessage extends GeneratedMessageLite implements LongListOrBuilder {
        private static final LongListMessage DEFAULT_INSTANCE;
        private byte memoizedIsInitialized = (byte) -1;
        private int memoizedSerializedSize = -1;
        /**
         * Always Collections.emptyList(), a list taken from another built message, or a list
         * frozen by the builder with Collections.unmodifiableList; it is never the builder's live
         * ArrayList.
         */
        private List<Long> values;

        private LongListMessage() {
        }

        private LongListMessage(LongListBuilder builder) {
            super(builder);
        }

        public static LongListBuilder newBuilderFrom(LongListMessage prototype) {
            return new LongListBuilder().mergeFromMessage(prototype);
        }

        public static LongListMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static LongListBuilder newBuilder() {
            return new LongListBuilder();
        }

        @Override
        public final MessageLite getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final int getSerializedSize() {
            // -1 marks the cache as empty; after the first computation this returns immediately.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            // Sums the encoded size of each element as reported by o().
            for (int i = 0; i < this.values.size(); i++) {
                size2 += CodedOutputStream.o(this.values.get(i).longValue());
            }
            // Adds one byte per element for the field-1 key, because writeTo emits each value as
            // its own field-1 entry rather than one packed run. Example: three values add 3 to the
            // element sizes, and an empty list gives 0.
            size = ((size2 + 0) + (this.values.size() * 1));
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) -1) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            if (isInitialized == (byte) 1) {
                return true;
            }
            return false;
        }

        @Override
        public final MessageLite.Builder newBuilderForType() {
            return new LongListBuilder();
        }

        @Override
        public final MessageLite.Builder toBuilder() {
            // Returns a builder that shares this message's list until the builder's first add
            // copies it.
            return new LongListBuilder().mergeFromMessage(this);
        }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size cache before output; the result is discarded.
            getSerializedSize();
            // One write per element in list order, so the output preserves insertion order.
            for (int i = 0; i < this.values.size(); i++) {
                output.T(1, this.values.get(i).longValue());
            }
        }

        static {
            // The default instance holds the shared immutable empty list, so it never needs
            // copying.
            LongListMessage defaultInstance = new LongListMessage();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.values = Collections.emptyList();
        }

        /**
         * Here bit 1 of bitField marks ownership: it is set only while values is a private
         * ArrayList this builder may modify. When it is clear, values may be shared (emptyList or
         * a built message's list) and must be copied before any add.
         */
        public static final class LongListBuilder extends GeneratedMessageLite.Builder implements LongListOrBuilder {
            private int bitField;
            private List<Long> values = Collections.emptyList();

            private LongListBuilder() {
            }

            /**
             * Appends rather than replaces: field 1 arrives either as single entries (tag 8) or as
             * a packed run (tag 10, which is (1 << 3) | 2), and both land in one list in stream
             * order. A zero tag or a false result from parseUnknownField ends the loop, and the
             * builder is returned either way.
             */
            private LongListBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.H();
                    if (tag == 0) {
                        break;
                    } else if (tag == 8) {
                        // Called for each element, but only the first call copies; later calls see
                        // bit 1 and return at once.
                        ensureValuesMutable();
                        this.values.add(Long.valueOf(input.t()));
                    } else if (tag == 10) {
                        // packed encoding: length-delimited run of values
                        int length = input.j(input.z());
                        // Values from the packed run are appended after any single entries already
                        // read, so a stream mixing both encodings yields one combined list.
                        while (input.d() > 0) {
                            ensureValuesMutable();
                            this.values.add(Long.valueOf(input.t()));
                        }
                        input.i(length);
                    } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                        break;
                    }
                }
                return this;
            }

            /**
             * Replaces the list rather than clearing it, so a list already handed to a built
             * message is left untouched.
             */
            private LongListBuilder resetFields() {
                super.clear();
                this.values = Collections.emptyList();
                this.bitField &= -2;
                return this;
            }

            /**
             * buildPartialMessage freezes this builder's list as a side effect, so after cloning,
             * the original copies its list again on its next add; the clone shares the frozen list
             * until its own first add.
             */
            private LongListBuilder copyBuilder() {
                return new LongListBuilder().mergeFromMessage(buildPartialMessage());
            }

            /**
             * Copy-on-write guard: the first call copies whatever list is held into a new
             * ArrayList and marks ownership, so later adds go straight in. Example: after a build,
             * adding 7 copies [1, 2] into a new list and appends 7, leaving the built message's
             * [1, 2] intact.
             */
            private void ensureValuesMutable() {
                if ((this.bitField & 1) != 1) {
                    this.values = new ArrayList(this.values);
                    this.bitField |= 1;
                }
            }

            /**
             * An empty builder adopts other's list without copying and clears ownership, so the
             * list stays shared until the next add; a non-empty builder takes ownership if needed
             * and appends. Example: builder [1] merged with [2, 3] gives [1, 2, 3].
             */
            public final LongListBuilder mergeFromMessage(LongListMessage other) {
                if (other == LongListMessage.getDefaultInstance()) {
                    return this;
                }
                if (!other.values.isEmpty()) {
                    if (this.values.isEmpty()) {
                        this.values = other.values;
                        this.bitField &= -2;
                    } else {
                        ensureValuesMutable();
                        this.values.addAll(other.values);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Takes ownership first, so incoming values never land in a list that a built message
             * can see.
             */
            public final LongListBuilder addAllValues(Iterable<? extends Long> values) {
                ensureValuesMutable();
                AbstractMessageLite.Builder.addAll(values, this.values);
                return this;
            }

            public final LongListMessage buildChecked() {
                LongListMessage buildPartialMessage = buildPartialMessage();
                if (buildPartialMessage.isInitialized()) {
                    return buildPartialMessage;
                }
                throw AbstractMessageLite.Builder.newUninitializedMessageException(buildPartialMessage);
            }

            /**
             * If the builder owns its list, it wraps the list read-only and gives up ownership
             * before handing it over, so the next builder edit copies instead of changing the
             * built message. The result and this builder then hold the same list object.
             */
            public final LongListMessage buildPartialMessage() {
                LongListMessage result = new LongListMessage(this);
                if ((this.bitField & 1) == 1) {
                    this.values = Collections.unmodifiableList(this.values);
                    this.bitField &= -2;
                }
                result.values = this.values;
                return result;
            }

            /**
             * These overrides only delegate to the typed methods above.
             */
            @Override
            public final MessageLite build() {
                return buildChecked();
            }

            @Override
            public final MessageLite buildPartial() {
                return buildPartialMessage();
            }

            @Override
            public final GeneratedMessageLite.Builder clear() {
                return resetFields();
            }

            @Override
            public final MessageLite.Builder clear_2() {
                return resetFields();
            }

            @Override
            public final AbstractMessageLite.Builder clone_4() {
                return copyBuilder();
            }

            @Override
            public final GeneratedMessageLite.Builder clone_2() {
                return copyBuilder();
            }

            @Override
            public final MessageLite.Builder clone_3() {
                return copyBuilder();
            }

            @Override
            public final Object clone() throws CloneNotSupportedException {
                return copyBuilder();
            }

            @Override
            public final GeneratedMessageLite getDefaultInstanceForType() {
                return LongListMessage.getDefaultInstance();
            }

            @Override
            public final MessageLite getDefaultInstanceForType_2() {
                return LongListMessage.getDefaultInstance();
            }

            @Override
            public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFromMessage((LongListMessage) other);
            }

            @Override
            public final MessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }
        }
    }

    /**
     * Read-side contract shared by IdListMessage and its builder.
     */
    public interface IdListOrBuilder extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        @Override
        boolean isInitialized();
    }

    /**
     * Same layout and behavior as LongListMessage: repeated long field 1 with no presence bit, and
     * copy-on-write list handling in the builder.
     */
    public static final class IdListMessage extends GeneratedMessageLite implements IdListOrBuilder {
        private static final IdListMessage DEFAULT_INSTANCE;
        private byte memoizedIsInitialized = (byte) -1;
        private int memoizedSerializedSize = -1;
        /**
         * Either the shared empty list or a list frozen by the builder; the message never modifies
         * it.
         */
        private List<Long> values;

        private IdListMessage() {
        }

        private IdListMessage(IdListBuilder builder) {
            super(builder);
        }

        public static IdListBuilder newBuilderFrom(IdListMessage prototype) {
            return new IdListBuilder().mergeFromMessage(prototype);
        }

        public static IdListMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static IdListBuilder newBuilder() {
            return new IdListBuilder();
        }

        @Override
        public final MessageLite getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final int getSerializedSize() {
            // Memoized like the other types; -1 means not computed yet.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            for (int i = 0; i < this.values.size(); i++) {
                size2 += CodedOutputStream.o(this.values.get(i).longValue());
            }
            // One key byte per element is added because each value is written as its own field-1
            // entry; an empty list sizes to 0.
            size = ((size2 + 0) + (this.values.size() * 1));
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) -1) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            if (isInitialized == (byte) 1) {
                return true;
            }
            return false;
        }

        @Override
        public final MessageLite.Builder newBuilderForType() {
            return new IdListBuilder();
        }

        @Override
        public final MessageLite.Builder toBuilder() {
            return new IdListBuilder().mergeFromMessage(this);
        }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Ensures the size cache is filled before writing; the value is unused.
            getSerializedSize();
            for (int i = 0; i < this.values.size(); i++) {
                output.T(1, this.values.get(i).longValue());
            }
        }

        static {
            // The default instance's list is the shared immutable empty list.
            IdListMessage defaultInstance = new IdListMessage();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.values = Collections.emptyList();
        }

        /**
         * bitField bit 1 means the builder owns a private ArrayList in values; when it is clear,
         * the list may be shared and is copied before any add.
         */
        public static final class IdListBuilder extends GeneratedMessageLite.Builder implements IdListOrBuilder {
            private int bitField;
            private List<Long> values = Collections.emptyList();

            private IdListBuilder() {
            }

            /**
             * Accepts field 1 as single entries (tag 8) or as a packed run (tag 10) and appends
             * both in stream order; a zero tag or a false parseUnknownField result stops the loop.
             */
            private IdListBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.H();
                    if (tag == 0) {
                        break;
                    } else if (tag == 8) {
                        ensureValuesMutable();
                        this.values.add(Long.valueOf(input.t()));
                    } else if (tag == 10) {
                        // packed encoding: length-delimited run of values
                        int length = input.j(input.z());
                        while (input.d() > 0) {
                            ensureValuesMutable();
                            this.values.add(Long.valueOf(input.t()));
                        }
                        input.i(length);
                    } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                        break;
                    }
                }
                return this;
            }

            private IdListBuilder resetFields() {
                super.clear();
                this.values = Collections.emptyList();
                this.bitField &= -2;
                return this;
            }

            /**
             * Building a snapshot freezes this builder's list, so both the original and the clone
             * copy it on their next add.
             */
            private IdListBuilder copyBuilder() {
                return new IdListBuilder().mergeFromMessage(buildPartialMessage());
            }

            /**
             * The first mutation after construction, merge or build copies the list; later ones
             * reuse the owned copy.
             */
            private void ensureValuesMutable() {
                if ((this.bitField & 1) != 1) {
                    this.values = new ArrayList(this.values);
                    this.bitField |= 1;
                }
            }

            /**
             * Adopts other's list directly when this builder is empty, otherwise appends a copy of
             * its elements after the existing ones.
             */
            public final IdListBuilder mergeFromMessage(IdListMessage other) {
                if (other == IdListMessage.getDefaultInstance()) {
                    return this;
                }
                if (!other.values.isEmpty()) {
                    if (this.values.isEmpty()) {
                        this.values = other.values;
                        this.bitField &= -2;
                    } else {
                        ensureValuesMutable();
                        this.values.addAll(other.values);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public final IdListBuilder addAllValues(Iterable<? extends Long> values) {
                ensureValuesMutable();
                AbstractMessageLite.Builder.addAll(values, this.values);
                return this;
            }

            public final IdListMessage buildChecked() {
                IdListMessage buildPartialMessage = buildPartialMessage();
                if (buildPartialMessage.isInitialized()) {
                    return buildPartialMessage;
                }
                throw AbstractMessageLite.Builder.newUninitializedMessageException(buildPartialMessage);
            }

            /**
             * Freezes an owned list and drops ownership before sharing it with the result, so the
             * built message's contents cannot change through this builder.
             */
            public final IdListMessage buildPartialMessage() {
                IdListMessage result = new IdListMessage(this);
                if ((this.bitField & 1) == 1) {
                    this.values = Collections.unmodifiableList(this.values);
                    this.bitField &= -2;
                }
                result.values = this.values;
                return result;
            }

            /**
             * The overrides that follow are thin delegates to the typed methods above.
             */
            @Override
            public final MessageLite build() {
                return buildChecked();
            }

            @Override
            public final MessageLite buildPartial() {
                return buildPartialMessage();
            }

            @Override
            public final GeneratedMessageLite.Builder clear() {
                return resetFields();
            }

            @Override
            public final MessageLite.Builder clear_2() {
                return resetFields();
            }

            @Override
            public final AbstractMessageLite.Builder clone_4() {
                return copyBuilder();
            }

            @Override
            public final GeneratedMessageLite.Builder clone_2() {
                return copyBuilder();
            }

            @Override
            public final MessageLite.Builder clone_3() {
                return copyBuilder();
            }

            @Override
            public final Object clone() throws CloneNotSupportedException {
                return copyBuilder();
            }

            @Override
            public final GeneratedMessageLite getDefaultInstanceForType() {
                return IdListMessage.getDefaultInstance();
            }

            @Override
            public final MessageLite getDefaultInstanceForType_2() {
                return IdListMessage.getDefaultInstance();
            }

            @Override
            public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFromMessage((IdListMessage) other);
            }

            @Override
            public final MessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }
        }
    }

    /**
     * Read-side contract shared by LongBytesMessage and its builder.
     */
    public interface LongBytesOrBuilder extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        @Override
        boolean isInitialized();
    }

    /**
     * Three optional fields: a long numbered 1 (presence bit 1), payload bytes numbered 2 (bit 2)
     * and extra bytes numbered 3 (bit 4).
     */
    public static final class LongBytesMessage extends GeneratedMessageLite implements LongBytesOrBuilder {
        private static final LongBytesMessage DEFAULT_INSTANCE;
        /**
         * Presence mask; only the bit values 1, 2 and 4 are used.
         */
        private int bitField;
        private ByteString extra;
        private byte memoizedIsInitialized = (byte) -1;
        private int memoizedSerializedSize = -1;
        private long number;
        private ByteString payload;

        private LongBytesMessage() {
        }

        private LongBytesMessage(LongBytesBuilder builder) {
            super(builder);
        }

        public static LongBytesBuilder newBuilderFrom(LongBytesMessage prototype) {
            return new LongBytesBuilder().mergeFromMessage(prototype);
        }

        public static LongBytesMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static LongBytesBuilder newBuilder() {
            return new LongBytesBuilder();
        }

        /**
         * False on the default instance, whose number still reads 0.
         */
        public final boolean hasNumber() {
            return (this.bitField & 1) == 1;
        }

        public final long getNumber() {
            return this.number;
        }

        /**
         * Presence of field 2, independent of the payload's contents.
         */
        public final boolean hasPayload() {
            return (this.bitField & 2) == 2;
        }

        public final ByteString getPayload() {
            return this.payload;
        }

        public final boolean hasExtra() {
            return (this.bitField & 4) == 4;
        }

        public final ByteString getExtra() {
            return this.extra;
        }

        @Override
        public final MessageLite getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final int getSerializedSize() {
            // Each present field adds its encoded size in field order; absent ones add nothing, so
            // a message with no fields set sizes to 0.
            int size = 0;
            int size2 = this.memoizedSerializedSize;
            // Returns the memoized size when it has already been computed.
            if (size2 != -1) {
                return size2;
            }
            if ((this.bitField & 1) == 1) {
                size = 0 + CodedOutputStream.n(1, this.number);
            }
            if ((this.bitField & 2) == 2) {
                size += CodedOutputStream.d(2, this.payload);
            }
            if ((this.bitField & 4) == 4) {
                size += CodedOutputStream.d(3, this.extra);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) -1) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            if (isInitialized == (byte) 1) {
                return true;
            }
            return false;
        }

        @Override
        public final MessageLite.Builder newBuilderForType() {
            return new LongBytesBuilder();
        }

        @Override
        public final MessageLite.Builder toBuilder() {
            return new LongBytesBuilder().mergeFromMessage(this);
        }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // The size cache is filled first; writes then follow the same presence tests and field
            // order as the size count.
            getSerializedSize();
            if ((this.bitField & 1) == 1) {
                output.T(1, this.number);
            }
            if ((this.bitField & 2) == 2) {
                output.P(2, this.payload);
            }
            if ((this.bitField & 4) == 4) {
                output.P(3, this.extra);
            }
        }

        static {
            // Built directly, so bitField stays 0 and all three has methods return false on the
            // default instance.
            LongBytesMessage defaultInstance = new LongBytesMessage();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.number = 0;
            defaultInstance.payload = ByteString.c;
            defaultInstance.extra = ByteString.c;
        }

        /**
         * Mutable counterpart using the same presence bits; setters and stream parsing set bits,
         * resetFields clears them.
         */
        public static final class LongBytesBuilder extends GeneratedMessageLite.Builder implements LongBytesOrBuilder {
            private int bitField;
            private ByteString extra = ByteString.c;
            private long number;
            private ByteString payload = ByteString.c;

            private LongBytesBuilder() {
            }

            /**
             * Tag 8 is field 1 as a varint ((1 << 3) | 0); tags 18 and 26 are fields 2 and 3 as
             * length-delimited bytes ((2 << 3) | 2 and (3 << 3) | 2). Repeated keys overwrite, so
             * the last occurrence wins. Zero or a false parseUnknownField result returns the
             * builder.
             */
            private LongBytesBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.H();
                    if (tag == 0) {
                        return this;
                    }
                    if (tag == 8) {
                        this.bitField |= 1;
                        this.number = input.t();
                    } else if (tag == 18) {
                        this.bitField |= 2;
                        this.payload = input.l();
                    } else if (tag == 26) {
                        this.bitField |= 4;
                        this.extra = input.l();
                    } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                        return this;
                    }
                }
            }

            /**
             * Each field is reset together with its own bit, using -2, -3 and -5 (~1, ~2, ~4), so
             * no presence bit survives.
             */
            private LongBytesBuilder resetFields() {
                super.clear();
                this.number = 0;
                this.bitField &= -2;
                this.payload = ByteString.c;
                this.bitField &= -3;
                this.extra = ByteString.c;
                this.bitField &= -5;
                return this;
            }

            /**
             * Copies this builder's present fields into a fresh builder by way of a built
             * snapshot.
             */
            private LongBytesBuilder copyBuilder() {
                return new LongBytesBuilder().mergeFromMessage(buildPartialMessage());
            }

            /**
             * Any long is accepted, including 0, and it marks field 1 present.
             */
            public final LongBytesBuilder setNumber(long number) {
                this.bitField |= 1;
                this.number = number;
                return this;
            }

            /**
             * Copies each field that other has set, overwriting this builder's value for that
             * field and leaving the others; merging the default instance changes nothing.
             */
            public final LongBytesBuilder mergeFromMessage(LongBytesMessage other) {
                if (other == LongBytesMessage.getDefaultInstance()) {
                    return this;
                }
                if (other.hasNumber()) {
                    setNumber(other.getNumber());
                }
                if (other.hasPayload()) {
                    setPayload(other.getPayload());
                }
                if (other.hasExtra()) {
                    setExtra(other.getExtra());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Rejects null with NullPointerException before touching state, so a failed call
             * leaves the builder unchanged.
             */
            public final LongBytesBuilder setPayload(ByteString value) {
                if (value != null) {
                    this.bitField |= 2;
                    this.payload = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Built messages of this type report initialized, so the partial result is returned.
             */
            public final LongBytesMessage buildChecked() {
                LongBytesMessage buildPartialMessage = buildPartialMessage();
                if (buildPartialMessage.isInitialized()) {
                    return buildPartialMessage;
                }
                throw AbstractMessageLite.Builder.newUninitializedMessageException(buildPartialMessage);
            }

            /**
             * Same null rule as setPayload, but for field 3 and bit 4.
             */
            public final LongBytesBuilder setExtra(ByteString value) {
                if (value != null) {
                    this.bitField |= 4;
                    this.extra = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Copies every field value, but carries a presence bit over only when the builder has
             * it, so an unset field keeps its default with has false. The builder's own bits are
             * not cleared.
             */
            public final LongBytesMessage buildPartialMessage() {
                LongBytesMessage result = new LongBytesMessage(this);
                int from_bitField = this.bitField;
                int to_bitField = 0;
                if ((from_bitField & 1) == 1) {
                    to_bitField = 0 | 1;
                }
                result.number = this.number;
                if ((from_bitField & 2) == 2) {
                    to_bitField |= 2;
                }
                result.payload = this.payload;
                if ((from_bitField & 4) == 4) {
                    to_bitField |= 4;
                }
                result.extra = this.extra;
                result.bitField = to_bitField;
                return result;
            }

            /**
             * The following overrides forward the library's entry points to the typed methods.
             */
            @Override
            public final MessageLite build() {
                return buildChecked();
            }

            @Override
            public final MessageLite buildPartial() {
                return buildPartialMessage();
            }

            @Override
            public final GeneratedMessageLite.Builder clear() {
                return resetFields();
            }

            @Override
            public final MessageLite.Builder clear_2() {
                return resetFields();
            }

            @Override
            public final AbstractMessageLite.Builder clone_4() {
                return copyBuilder();
            }

            @Override
            public final GeneratedMessageLite.Builder clone_2() {
                return copyBuilder();
            }

            @Override
            public final MessageLite.Builder clone_3() {
                return copyBuilder();
            }

            @Override
            public final Object clone() throws CloneNotSupportedException {
                return copyBuilder();
            }

            @Override
            public final GeneratedMessageLite getDefaultInstanceForType() {
                return LongBytesMessage.getDefaultInstance();
            }

            @Override
            public final MessageLite getDefaultInstanceForType_2() {
                return LongBytesMessage.getDefaultInstance();
            }

            @Override
            public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFromMessage((LongBytesMessage) other);
            }

            @Override
            public final MessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }
        }
    }

    /**
     * Read-side contract shared by MixedMessage and its builder.
     */
    public interface MixedOrBuilder extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        @Override
        boolean isInitialized();
    }

    /**
     * Five optional fields, each with its own presence bit: number (field 1, bit 1), payload (2,
     * bit 2), extra (3, bit 4), count (4, bit 8) and label (5, bit 16).
     */
    public static final class MixedMessage extends GeneratedMessageLite implements MixedOrBuilder {
        private static final MixedMessage DEFAULT_INSTANCE;
        /**
         * Presence mask using the bit values 1, 2, 4, 8 and 16.
         */
        private int bitField;
        private int count;
        private ByteString extra;
        private ByteString label;
        private byte memoizedIsInitialized = (byte) -1;
        private int memoizedSerializedSize = -1;
        private long number;
        private ByteString payload;

        private MixedMessage() {
        }

        private MixedMessage(MixedBuilder builder) {
            super(builder);
        }

        public static MixedBuilder newBuilderFrom(MixedMessage prototype) {
            return new MixedBuilder().mergeFromMessage(prototype);
        }

        public static MixedMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static MixedBuilder newBuilder() {
            return new MixedBuilder();
        }

        public final boolean hasNumber() {
            return (this.bitField & 1) == 1;
        }

        public final long getNumber() {
            return this.number;
        }

        public final boolean hasPayload() {
            return (this.bitField & 2) == 2;
        }

        public final ByteString getPayload() {
            return this.payload;
        }

        public final boolean hasExtra() {
            return (this.bitField & 4) == 4;
        }

        public final ByteString getExtra() {
            return this.extra;
        }

        /**
         * Presence of field 4; getCount returns 0 when it is absent.
         */
        public final boolean hasCount() {
            return (this.bitField & 8) == 8;
        }

        public final int getCount() {
            return this.count;
        }

        @Override
        public final MessageLite getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final int getSerializedSize() {
            // Adds the encoded size of each present field in field-number order; the cached total
            // is returned on later calls.
            int size = 0;
            int size2 = this.memoizedSerializedSize;
            if (size2 != -1) {
                return size2;
            }
            if ((this.bitField & 1) == 1) {
                size = 0 + CodedOutputStream.n(1, this.number);
            }
            if ((this.bitField & 2) == 2) {
                size += CodedOutputStream.d(2, this.payload);
            }
            if ((this.bitField & 4) == 4) {
                size += CodedOutputStream.d(3, this.extra);
            }
            if ((this.bitField & 8) == 8) {
                size += CodedOutputStream.l(4, this.count);
            }
            if ((this.bitField & 16) == 16) {
                size += CodedOutputStream.d(5, this.label);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * No field is inspected: -1 becomes 1 on the first call, and every call returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) -1) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            if (isInitialized == (byte) 1) {
                return true;
            }
            return false;
        }

        /**
         * Presence of field 5, tested with bit 16.
         */
        public final boolean hasLabel() {
            return (this.bitField & 16) == 16;
        }

        public final ByteString getLabel() {
            return this.label;
        }

        @Override
        public final MessageLite.Builder newBuilderForType() {
            return new MixedBuilder();
        }

        @Override
        public final MessageLite.Builder toBuilder() {
            return new MixedBuilder().mergeFromMessage(this);
        }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size cache, then writes the present fields in the same order and with the
            // same tests as the size count.
            getSerializedSize();
            if ((this.bitField & 1) == 1) {
                output.T(1, this.number);
            }
            if ((this.bitField & 2) == 2) {
                output.P(2, this.payload);
            }
            if ((this.bitField & 4) == 4) {
                output.P(3, this.extra);
            }
            if ((this.bitField & 8) == 8) {
                output.R(4, this.count);
            }
            if ((this.bitField & 16) == 16) {
                output.P(5, this.label);
            }
        }

        static {
            // Built without a builder, so bitField is 0 and every has method is false on the
            // default instance.
            MixedMessage defaultInstance = new MixedMessage();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.number = 0;
            defaultInstance.payload = ByteString.c;
            defaultInstance.extra = ByteString.c;
            defaultInstance.count = 0;
            defaultInstance.label = ByteString.c;
        }

        /**
         * Mutable counterpart whose bitField uses the same five bits as the message.
         */
        public static final class MixedBuilder extends GeneratedMessageLite.Builder implements MixedOrBuilder {
            private int bitField;
            private int count;
            private ByteString extra = ByteString.c;
            private ByteString label = ByteString.c;
            private long number;
            private ByteString payload = ByteString.c;

            private MixedBuilder() {
            }

            /**
             * Tags map to fields by (field << 3) | wire type: 8 and 32 are fields 1 and 4 as
             * varints, and 18, 26 and 42 are fields 2, 3 and 5 as length-delimited bytes. A later
             * duplicate overwrites the earlier value. Zero or a false parseUnknownField result
             * ends parsing.
             */
            private MixedBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.H();
                    if (tag == 0) {
                        return this;
                    }
                    if (tag == 8) {
                        this.bitField |= 1;
                        this.number = input.t();
                    } else if (tag == 18) {
                        this.bitField |= 2;
                        this.payload = input.l();
                    } else if (tag == 26) {
                        this.bitField |= 4;
                        this.extra = input.l();
                    } else if (tag == 32) {
                        this.bitField |= 8;
                        this.count = input.s();
                    } else if (tag == 42) {
                        this.bitField |= 16;
                        this.label = input.l();
                    } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                        return this;
                    }
                }
            }

            /**
             * Resets each field and clears its bit with -2, -3, -5, -9 and -17 (~1, ~2, ~4, ~8,
             * ~16), so every field reads as absent afterwards.
             */
            private MixedBuilder resetFields() {
                super.clear();
                this.number = 0;
                this.bitField &= -2;
                this.payload = ByteString.c;
                this.bitField &= -3;
                this.extra = ByteString.c;
                this.bitField &= -5;
                this.count = 0;
                this.bitField &= -9;
                this.label = ByteString.c;
                this.bitField &= -17;
                return this;
            }

            private MixedBuilder copyBuilder() {
                return new MixedBuilder().mergeFromMessage(buildPartialMessage());
            }

            /**
             * Any int, including 0, marks field 4 present.
             */
            public final MixedBuilder setCount(int count) {
                this.bitField |= 8;
                this.count = count;
                return this;
            }

            public final MixedBuilder setNumber(long number) {
                this.bitField |= 1;
                this.number = number;
                return this;
            }

            /**
             * Copies only the fields other has set; the rest of this builder is kept. Example: a
             * builder with count 2 merged with a message carrying only a label keeps count 2 and
             * gains the label.
             */
            public final MixedBuilder mergeFromMessage(MixedMessage other) {
                if (other == MixedMessage.getDefaultInstance()) {
                    return this;
                }
                if (other.hasNumber()) {
                    setNumber(other.getNumber());
                }
                if (other.hasPayload()) {
                    setPayload(other.getPayload());
                }
                if (other.hasExtra()) {
                    setExtra(other.getExtra());
                }
                if (other.hasCount()) {
                    setCount(other.getCount());
                }
                if (other.hasLabel()) {
                    setLabel(other.getLabel());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Null is rejected with NullPointerException before any state changes.
             */
            public final MixedBuilder setPayload(ByteString value) {
                if (value != null) {
                    this.bitField |= 2;
                    this.payload = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public final MixedMessage buildChecked() {
                MixedMessage buildPartialMessage = buildPartialMessage();
                if (buildPartialMessage.isInitialized()) {
                    return buildPartialMessage;
                }
                throw AbstractMessageLite.Builder.newUninitializedMessageException(buildPartialMessage);
            }

            public final MixedBuilder setExtra(ByteString value) {
                if (value != null) {
                    this.bitField |= 4;
                    this.extra = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Same null rule for field 5; the bit is set only after the check passes.
             */
            public final MixedBuilder setLabel(ByteString value) {
                if (value != null) {
                    this.bitField |= 16;
                    this.label = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Copies all five values but only the presence bits the builder holds; the builder
             * stays usable for further builds.
             */
            public final MixedMessage buildPartialMessage() {
                MixedMessage result = new MixedMessage(this);
                int from_bitField = this.bitField;
                int to_bitField = 0;
                if ((from_bitField & 1) == 1) {
                    to_bitField = 0 | 1;
                }
                result.number = this.number;
                if ((from_bitField & 2) == 2) {
                    to_bitField |= 2;
                }
                result.payload = this.payload;
                if ((from_bitField & 4) == 4) {
                    to_bitField |= 4;
                }
                result.extra = this.extra;
                if ((from_bitField & 8) == 8) {
                    to_bitField |= 8;
                }
                result.count = this.count;
                if ((from_bitField & 16) == 16) {
                    to_bitField |= 16;
                }
                result.label = this.label;
                result.bitField = to_bitField;
                return result;
            }

            /**
             * The remaining overrides forward the library's entry points to the typed methods
             * above.
             */
            @Override
            public final MessageLite build() {
                return buildChecked();
            }

            @Override
            public final MessageLite buildPartial() {
                return buildPartialMessage();
            }

            @Override
            public final GeneratedMessageLite.Builder clear() {
                return resetFields();
            }

            @Override
            public final MessageLite.Builder clear_2() {
                return resetFields();
            }

            @Override
            public final AbstractMessageLite.Builder clone_4() {
                return copyBuilder();
            }

            @Override
            public final GeneratedMessageLite.Builder clone_2() {
                return copyBuilder();
            }

            @Override
            public final MessageLite.Builder clone_3() {
                return copyBuilder();
            }

            @Override
            public final Object clone() throws CloneNotSupportedException {
                return copyBuilder();
            }

            @Override
            public final GeneratedMessageLite getDefaultInstanceForType() {
                return MixedMessage.getDefaultInstance();
            }

            @Override
            public final MessageLite getDefaultInstanceForType_2() {
                return MixedMessage.getDefaultInstance();
            }

            @Override
            public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFromMessage((MixedMessage) other);
            }

            @Override
            public final MessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }
        }
    }
}
