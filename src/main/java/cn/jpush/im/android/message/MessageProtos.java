/*
 * Defines a set of protobuf-lite message types, each an immutable message class paired with a
 * mutable Builder and an OrBuilder interface that both implement. Data enters a Builder through
 * its tag-dispatching mergeFromStream loop, through setters, or through mergeFrom with another
 * message of the same type. buildPartialMessage, or build, which wraps it, then copies the
 * builder's fields into a new message and makes any builder list read-only. A message serializes
 * through getSerializedSize, which caches its total, and writeTo, which calls it first. An int
 * bitField0_ records field presence, one bit per optional field in declaration order, and each
 * type keeps a shared default instance that mergeFrom skips by reference.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.jpush.AbstractMessageLite;
import com.google.protobuf.jpush.ByteString;
import com.google.protobuf.jpush.CodedInputStream;
import com.google.protobuf.jpush.CodedOutputStream;
import com.google.protobuf.jpush.ExtensionRegistryLite;
import com.google.protobuf.jpush.GeneratedMessageLite;
import com.google.protobuf.jpush.InvalidProtocolBufferException;
import com.google.protobuf.jpush.MessageLite;
import com.google.protobuf.jpush.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only nested types and has no state of its own; each message class here is paired with its
 * own Builder, and each message and its Builder implement the same OrBuilder interface.
 */
public final class MessageProtos {

    /**
     * Carries an optional byte string (content, presence bit 0x1) and a repeated list of
     * TimedValue entries; the list has no presence bit in the message, so an absent list and an
     * empty one look the same to readers.
     */
    public static final class Payload extends GeneratedMessageLite
            implements PayloadOrBuilder {
        /**
         * Used by buildPartialMessage; the builder is only handed to the superclass here, and
         * every field of the new message is assigned afterwards by the builder, not in this
         * constructor.
         */
        private Payload(Builder builder) {
            super(builder);
        }

        /**
         * Only the static block below calls this, to create the shared default instance before any
         * field is set on it.
         */
        private Payload() {
        }

        /**
         * Assigned exactly once in the static block; Builder.mergeFrom compares against it by
         * reference and returns early, so merging the default is a no-op.
         */
        private static final Payload defaultInstance;

        public static Payload getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Returns the same shared object as getDefaultInstance, so code that only has the
         * MessageLite view gets the identical instance.
         */
        @Override
        public MessageLite getDefaultInstanceForType_2() {
            return defaultInstance;
        }

        /**
         * Presence bits for the message; buildPartialMessage only ever copies bit 0x1 into it, so
         * hasContent is the only reader and no other bit is ever set on a Payload.
         */
        private int bitField0_;
        private ByteString content;
        private List<TimedValue> items;
        /**
         * Tri-state cache for isInitialized: -1 not yet computed, 1 true, 0 false; the shown code
         * only ever stores 1.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Cached result of getSerializedSize, with -1 meaning not yet computed; a legitimately
         * empty message caches 0, which is distinct from the sentinel, so it is also computed only
         * once.
         */
        private int memoizedSerializedSize = -1;

        public boolean hasContent() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Returns the stored value whether or not hasContent is true; when the bit is clear the
         * field still holds whatever the builder or static block assigned, so callers should check
         * hasContent to tell absent from present.
         */
        public ByteString getContent() {
            return content;
        }

        /**
         * Every message's list is Collections.emptyList or the unmodifiable wrapper made in
         * buildPartialMessage (or one shared from another message by mergeFrom), so callers cannot
         * add to it through this getter.
         */
        public List<TimedValue> getItemsList() {
            return items;
        }

        /**
         * The first call stores 1 and returns true; later calls return from the cache, and since
         * nothing here writes 0 the method always returns true.
         */
        @Override
        public boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Called for its side effect: the total is computed and cached in
            // memoizedSerializedSize before any bytes are written.
            getSerializedSize();
            // Content is written only when its presence bit is set; with the bit clear nothing is
            // emitted for number 1 even though the field holds a value.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.P(1, content);
            }
            // Entries are written in list order, each under number 2, which is the field the
            // parser's tag 18 (2<<3 | 2) reads back, so a round trip preserves order.
            for (int i = 0; i < items.size(); i++) {
                output.V(2, items.get(i));
            }
        }

        /**
         * Sums the size contribution of content (if present) and of each item, then caches it; the
         * cache stays valid because a built Payload's fields are not reassigned afterwards.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // Any value other than -1 is a cached total; an empty Payload computes 0 on the first
            // call and returns that cached 0 on every later call.
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .d(1, content);
            }
            for (int i = 0; i < items.size(); i++) {
                size += CodedOutputStream
                        .q(2, items.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Delegates Java serialization replacement to the superclass unchanged; whatever object
         * the parent returns is what gets written in place of this message.
         */
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            // Returns a brand-new empty builder, unrelated to this message's contents; use
            // toBuilder to start from this message's values.
            return newBuilder();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            // Starts from an empty builder and merges this message in; the builder then shares
            // this message's items list and copies it only when it first adds an entry.
            return newBuilder().mergeFrom(this);
        }

        static {
            // The default instance gets a content value and an empty items list while bitField0_
            // stays 0, so hasContent reports false on it.
            defaultInstance = new Payload();
            defaultInstance.content = ByteString.c;
            defaultInstance.items =
                    Collections.emptyList();
        }

        /**
         * Mutable side of Payload; its own bitField0_ uses 0x1 for content presence and 0x2 to
         * mean items is a private ArrayList this builder may modify, not that the list is present.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements PayloadOrBuilder {

            private Builder() {
            }

            /**
             * Restores the freshly constructed state; super.clear() reaches the parent class's
             * version rather than the clear override below, so there is no recursion.
             */
            private Builder resetFields() {
                super.clear();
                content = ByteString.c;
                // Clearing bit 0x1 makes a later build report hasContent false even though content
                // was just reassigned.
                bitField0_ = (bitField0_ & ~0x00000001);
                items = Collections.emptyList();
                // Clearing bit 0x2 after switching to the immutable empty list forces
                // ensureItemsIsMutable to allocate a fresh ArrayList before the next add.
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return resetFields();
            }

            /**
             * Builds a partial message from this builder and merges it into a fresh one; as a side
             * effect this builder's items list gets frozen by buildPartialMessage, so this
             * builder's next add copies the list first.
             */
            private Builder copy() {
                return create().mergeFrom(buildPartialMessage());
            }

            @Override
            public GeneratedMessageLite.Builder clone_2() {
                return copy();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public AbstractMessageLite.Builder mergeFrom_2(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws IOException {
                // Same path as the public stream mergeFrom below; both land in mergeFromStream.
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public GeneratedMessageLite.Builder clear() {
                return resetFields();
            }

            @Override
            public MessageLite.Builder clone_3() {
                return copy();
            }

            @Override
            public AbstractMessageLite.Builder clone_4() {
                return copy();
            }

            /**
             * Declared to throw CloneNotSupportedException but only returns copy(), which declares
             * no checked exception, so that exception cannot come out of here.
             */
            @Override
            public Object clone() throws CloneNotSupportedException {
                return copy();
            }

            @Override
            public boolean isInitialized() {
                // The builder reports itself initialized without looking at its fields; there are
                // no required fields to check.
                return true;
            }

            @Override
            public GeneratedMessageLite getDefaultInstanceForType() {
                return Payload.getDefaultInstance();
            }

            @Override
            public MessageLite getDefaultInstanceForType_2() {
                return Payload.getDefaultInstance();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite messageLite) {
                return mergeFrom((Payload) messageLite);
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialMessage();
            }

            @Override
            public MessageLite build() {
                // Same as buildPartial followed by a check; with isInitialized only ever returning
                // true, the exception branch is not reached by the shown code.
                Payload result = buildPartialMessage();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result);
                }
                return result;
            }

            /**
             * Copies each field into a new Payload; the scalar presence bit goes through
             * from_bitField0_, while the list is handed over after being frozen.
             */
            public Payload buildPartialMessage() {
                Payload result = new Payload(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                // Only bit 0x1 is carried over; bit 0x2 describes list ownership inside the
                // builder and would have no meaning on the message.
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.content = content;
                // If this builder owns a mutable list, it is wrapped read-only and ownership bit
                // 0x2 dropped; message and builder then share that wrapper, and the builder's next
                // add copies it so the built message never changes.
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    items = Collections.unmodifiableList(items);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.items = items;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Copies the set fields of other into this builder; scalar fields overwrite, list
             * entries append.
             */
            public Builder mergeFrom(Payload other) {
                // Merging the shared default instance changes nothing, so the reference check
                // skips all field work.
                if (other == Payload.getDefaultInstance()) return this;
                if (other.hasContent()) {
                    ByteString value = other.getContent();
                    // Throws if other reports content present but holds null, so a null never
                    // reaches this builder's content field.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000001;
                    content = value;
                }
                // An empty source list contributes nothing; otherwise entries are shared or
                // appended depending on whether this builder already has entries.
                if (!other.items.isEmpty()) {
                    if (items.isEmpty()) {
                        // With nothing of its own, the builder adopts other's list by reference
                        // and drops bit 0x2, so the next add copies it instead of modifying
                        // other's list.
                        items = other.items;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        // Example: this builder holds [a] and other holds [b, c]; the list is
                        // copied into an owned ArrayList if needed, then addAll gives [a, b, c].
                        ensureItemsIsMutable();
                        items.addAll(other.items);
                    }

                }
                return this;
            }

            @Override
            public MessageLite.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            /**
             * Loops over the stream until the tag value is 0 or parseUnknownField declines a tag;
             * known tags update fields and continue, so later occurrences of a field overwrite
             * earlier ones and repeated entries accumulate.
             */
            private Builder mergeFromStream(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.H();
                    switch (tag) {
                        // A tag of 0 leaves the switch and reaches the break after it, which ends
                        // the loop.
                        case 0:
                            break;
                        // Although listed before the known cases, Java matches case labels
                        // regardless of position, so only unmatched tags arrive here; when
                        // parseUnknownField returns false the break exits the switch and the loop
                        // ends.
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                break;
                            } else {
                                continue;
                            }
                        }
                        // Tag 10 is field 1 with wire type 2 (1<<3 | 2 = 10), the content field;
                        // the bit is set before the value is stored.
                        case 10: {
                            bitField0_ |= 0x00000001;
                            content = input.l();
                            continue;
                        }
                        // Tag 18 is field 2, wire type 2 (2<<3 | 2); a fresh TimedValue builder
                        // receives the nested entry, and buildPartialMessage skips the
                        // initialization check.
                        case 18: {
                            TimedValue.Builder subBuilder = TimedValue.newBuilder();
                            input.u(subBuilder, extensionRegistry);
                            TimedValue result = subBuilder.buildPartialMessage();
                            // items may still be the shared empty list or another message's list,
                            // so it is made an owned ArrayList before the add.
                            ensureItemsIsMutable();
                            items.add(result);
                            continue;
                        }
                    }

                    break;
                }
                return this;
            }

            /**
             * Shared by every builder method; bit 0x1 tracks content presence and bit 0x2 list
             * ownership, as described on the class.
             */
            private int bitField0_;
            private ByteString content = ByteString.c;

            /**
             * Starts as the immutable shared empty list with bit 0x2 clear, so no ArrayList is
             * allocated until the first entry is added.
             */
            private List<TimedValue> items =
                    Collections.emptyList();

            /**
             * Copy-on-write guard: when bit 0x2 is clear the current list is copied into a new
             * ArrayList and the bit set, so later calls reuse it until buildPartialMessage freezes
             * it again.
             */
            private void ensureItemsIsMutable() {
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    items = new ArrayList<>(items);
                    bitField0_ |= 0x00000002;
                }
            }

        }
    }

    /**
     * Common view implemented by both Payload and Payload.Builder; it redeclares isInitialized and
     * the MessageLite default-instance accessor so either can be passed where this interface is
     * expected.
     */
    public interface PayloadOrBuilder
            extends MessageLiteOrBuilder {

        @Override
        boolean isInitialized();

        MessageLite getDefaultInstanceForType_2();
    }

    /**
     * Message with two optional scalars, timestamp (bit 0x1) and count (bit 0x2); Payload parses
     * its repeated entries into this type.
     */
    public static final class TimedValue extends GeneratedMessageLite
            implements TimedValueOrBuilder {
        private TimedValue(Builder builder) {
            super(builder);
        }

        private TimedValue() {
        }

        /**
         * Created once in the static block with zero fields and bitField0_ 0; merging it into a
         * builder is skipped by reference.
         */
        private static final TimedValue defaultInstance;

        public static TimedValue getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public MessageLite getDefaultInstanceForType_2() {
            return defaultInstance;
        }

        /**
         * Bit 0x1 marks timestamp as set and bit 0x2 count; buildPartialMessage copies both from
         * the builder unchanged.
         */
        private int bitField0_;
        private long timestamp;
        private int count;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        public boolean hasTimestamp() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Returns 0 when never set, the same as an explicit 0, so hasTimestamp is the only way to
         * tell the two apart.
         */
        public long getTimestamp() {
            return timestamp;
        }

        public boolean hasCount() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public int getCount() {
            return count;
        }

        /**
         * Same tri-state cache as the other types; the first call stores 1 and every call returns
         * true.
         */
        @Override
        public boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the size cache before writing; the writes below depend only on the presence
            // bits.
            getSerializedSize();
            // Each field is written only if its bit is set, timestamp under number 1 and count
            // under number 2, matching parser tags 8 and 16.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.g0(1, timestamp);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.e0(2, count);
            }
        }

        /**
         * Adds each present field's size and caches the sum; a TimedValue with no field set caches
         * 0.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .D(1, timestamp);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .B(2, count);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Copies this message into a new builder; both fields are scalars, so nothing is shared
         * afterwards.
         */
        @Override
        public MessageLite.Builder toBuilder() {
            return newBuilder().mergeFrom(this);
        }

        static {
            // The default instance keeps bitField0_ at 0, so hasTimestamp and hasCount are both
            // false on it despite the fields holding 0.
            defaultInstance = new TimedValue();
            defaultInstance.timestamp = 0L;
            defaultInstance.count = 0;
        }

        /**
         * Mutable side of TimedValue; its bitField0_ uses the same two bits as the message, since
         * it has no list to track.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements TimedValueOrBuilder {

            private Builder() {
            }

            /**
             * Zeroes both fields and clears both bits, so a message built right after reports
             * neither field present.
             */
            private Builder resetFields() {
                super.clear();
                timestamp = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                count = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return resetFields();
            }

            /**
             * Builds a partial message and merges it into a fresh builder; with only scalar
             * fields, the copy shares nothing mutable with this builder.
             */
            private Builder copy() {
                return create().mergeFrom(buildPartialMessage());
            }

            @Override
            public GeneratedMessageLite.Builder clone_2() {
                return copy();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public AbstractMessageLite.Builder mergeFrom_2(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public GeneratedMessageLite.Builder clear() {
                return resetFields();
            }

            @Override
            public MessageLite.Builder clone_3() {
                return copy();
            }

            @Override
            public AbstractMessageLite.Builder clone_4() {
                return copy();
            }

            @Override
            public Object clone() throws CloneNotSupportedException {
                // Cannot throw CloneNotSupportedException, because copy() declares no checked
                // exceptions.
                return copy();
            }

            @Override
            public boolean isInitialized() {
                return true;
            }

            @Override
            public GeneratedMessageLite getDefaultInstanceForType() {
                return TimedValue.getDefaultInstance();
            }

            @Override
            public MessageLite getDefaultInstanceForType_2() {
                return TimedValue.getDefaultInstance();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite messageLite) {
                return mergeFrom((TimedValue) messageLite);
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialMessage();
            }

            @Override
            public MessageLite build() {
                // buildPartialMessage followed by the isInitialized check, which passes for every
                // TimedValue the shown code can produce.
                TimedValue result = buildPartialMessage();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result);
                }
                return result;
            }

            /**
             * Copies both presence bits and both values into a new message; values are copied even
             * when the bit is clear, so getters of an unset field return the builder's current
             * value, normally 0.
             */
            public TimedValue buildPartialMessage() {
                TimedValue result = new TimedValue(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.timestamp = timestamp;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.count = count;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Overwrites only the fields present in other; e.g. merging {count=5} into a builder
             * holding {timestamp=7} yields {timestamp=7, count=5}.
             */
            public Builder mergeFrom(TimedValue other) {
                // Merging the default instance returns immediately without touching either field.
                if (other == TimedValue.getDefaultInstance()) return this;
                if (other.hasTimestamp()) {
                    long value = other.getTimestamp();
                    bitField0_ |= 0x00000001;
                    timestamp = value;
                }
                if (other.hasCount()) {
                    int value = other.getCount();
                    bitField0_ |= 0x00000002;
                    count = value;
                }
                return this;
            }

            @Override
            public MessageLite.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            /**
             * Same loop shape as Payload's parser: tag 0 or a declined unknown tag ends it, a
             * known tag stores its value and continues.
             */
            private Builder mergeFromStream(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.H();
                    switch (tag) {
                        case 0:
                            break;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                break;
                            } else {
                                continue;
                            }
                        }
                        // Tag 8 is field 1 with wire type 0 (1<<3 | 0); the value goes to
                        // timestamp.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            timestamp = input.J();
                            continue;
                        }
                        // Tag 16 is field 2 with wire type 0 (2<<3 | 0); a repeated tag simply
                        // overwrites the earlier count.
                        case 16: {
                            bitField0_ |= 0x00000002;
                            count = input.I();
                            continue;
                        }
                    }

                    break;
                }
                return this;
            }

            /**
             * Builder-side presence bits, using the same layout as the message so
             * buildPartialMessage can copy them one to one.
             */
            private int bitField0_;
            private long timestamp;

            private int count;

        }
    }

    /**
     * Shared view over TimedValue and its builder, redeclaring isInitialized and the
     * default-instance accessor.
     */
    public interface TimedValueOrBuilder
            extends MessageLiteOrBuilder {

        @Override
        boolean isInitialized();

        MessageLite getDefaultInstanceForType_2();
    }

    /**
     * Message holding only a repeated list of Payload entries; it has no presence bits and is the
     * only type here with a static parseFrom(byte[]).
     */
    public static final class PayloadList extends GeneratedMessageLite
            implements PayloadListOrBuilder {
        private PayloadList(Builder builder) {
            super(builder);
        }

        private PayloadList() {
        }

        /**
         * Set in the static block at the end of the class; mergeFrom skips it by reference.
         */
        private static final PayloadList defaultInstance;

        public static PayloadList getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public MessageLite getDefaultInstanceForType_2() {
            return defaultInstance;
        }

        /**
         * Always Collections.emptyList or a list frozen by the builder, so the message's contents
         * cannot change after build.
         */
        private List<Payload> items;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        public List<Payload> getItemsList() {
            return items;
        }

        /**
         * Always returns true; the first call stores 1 in the cache.
         */
        @Override
        public boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the cached size first, then writes each entry under number 1 in list order,
            // which the parser reads back with tag 10.
            getSerializedSize();
            for (int i = 0; i < items.size(); i++) {
                output.V(1, items.get(i));
            }
        }

        /**
         * Sums the size contribution of each entry; an empty list gives 0, which is cached like
         * any other total.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < items.size(); i++) {
                size += CodedOutputStream
                        .q(1, items.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            // No public newBuilder exists on this type, so the private static Builder.create is
            // reached through here and through toBuilder.
            return Builder.create();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            // The new builder shares this message's list until it first adds an entry.
            return Builder.create().mergeFrom(this);
        }

        /**
         * Merges the bytes into a fresh builder through the inherited byte-array mergeFrom, casts
         * the result back to this Builder, then finishes through buildParsed so failures surface
         * as InvalidProtocolBufferException.
         */
        public static PayloadList parseFrom(
                byte[] data) throws InvalidProtocolBufferException {
            return ((Builder) Builder.create().mergeFrom(data)).buildParsed();
        }

        /**
         * Mutable side of PayloadList; its bitField0_ has a single bit, 0x1, meaning items is an
         * owned ArrayList, and carries no presence information.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements PayloadListOrBuilder {

            private Builder() {
            }

            /**
             * Drops to the shared empty list and clears the ownership bit, so the next add
             * allocates a fresh ArrayList.
             */
            private Builder resetFields() {
                super.clear();
                items = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return resetFields();
            }

            /**
             * Builds a partial message and merges it into a new builder; this builder's list is
             * frozen in the process, so both builders copy before their next add.
             */
            private Builder copy() {
                return create().mergeFrom(buildPartialMessage());
            }

            @Override
            public GeneratedMessageLite.Builder clone_2() {
                return copy();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public AbstractMessageLite.Builder mergeFrom_2(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public GeneratedMessageLite.Builder clear() {
                return resetFields();
            }

            @Override
            public MessageLite.Builder clone_3() {
                return copy();
            }

            @Override
            public AbstractMessageLite.Builder clone_4() {
                return copy();
            }

            @Override
            public Object clone() throws CloneNotSupportedException {
                // Returns copy(); no CloneNotSupportedException can originate here.
                return copy();
            }

            @Override
            public boolean isInitialized() {
                return true;
            }

            @Override
            public GeneratedMessageLite getDefaultInstanceForType() {
                return PayloadList.getDefaultInstance();
            }

            @Override
            public MessageLite getDefaultInstanceForType_2() {
                return PayloadList.getDefaultInstance();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite messageLite) {
                return mergeFrom((PayloadList) messageLite);
            }

            @Override
            public MessageLite build() {
                PayloadList result = buildPartialMessage();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Like build, but converts the uninitialized-message exception with
             * asInvalidProtocolBufferException so it matches the checked exception parseFrom
             * declares.
             */
            private PayloadList buildParsed()
                    throws InvalidProtocolBufferException {
                PayloadList result = buildPartialMessage();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return result;
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialMessage();
            }

            /**
             * Private, so outside code reaches it through buildPartial, build, or parseFrom; it
             * freezes an owned list and passes the same list object to the message.
             */
            private PayloadList buildPartialMessage() {
                PayloadList result = new PayloadList(this);
                // Only an owned ArrayList needs wrapping; an adopted or empty list is already
                // read-only, and clearing the bit makes this builder copy before any later add.
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    items = Collections.unmodifiableList(items);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.items = items;
                return result;
            }

            /**
             * Empty source lists are ignored; otherwise the builder adopts other's list when it
             * has none, or appends to an owned copy. Example: [p1] merged with [p2, p3] gives [p1,
             * p2, p3].
             */
            public Builder mergeFrom(PayloadList other) {
                if (other == PayloadList.getDefaultInstance()) return this;
                if (!other.items.isEmpty()) {
                    if (items.isEmpty()) {
                        // Adopting by reference avoids a copy; clearing bit 0x1 guarantees other's
                        // list is copied before this builder modifies anything.
                        items = other.items;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureItemsIsMutable();
                        items.addAll(other.items);
                    }

                }
                return this;
            }

            @Override
            public MessageLite.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            /**
             * Reads entries until tag 0 or until parseUnknownField returns false; each tag 10 adds
             * one entry in arrival order.
             */
            private Builder mergeFromStream(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.H();
                    switch (tag) {
                        case 0:
                            break;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                break;
                            } else {
                                continue;
                            }
                        }
                        // Tag 10 is field 1 with wire type 2 (1<<3 | 2); each occurrence is parsed
                        // into its own Payload builder and appended.
                        case 10: {
                            Payload.Builder subBuilder = Payload.newBuilder();
                            input.u(subBuilder, extensionRegistry);
                            Payload result = subBuilder.buildPartialMessage();
                            // The list may be empty or adopted, so ownership is ensured before
                            // every add; after the first call it is a cheap bit test.
                            ensureItemsIsMutable();
                            items.add(result);
                            continue;
                        }
                    }

                    break;
                }
                return this;
            }

            private int bitField0_;
            private List<Payload> items =
                    Collections.emptyList();

            /**
             * Copies the current list into a new ArrayList only when bit 0x1 is clear, then sets
             * it, so each builder copies at most once between builds.
             */
            private void ensureItemsIsMutable() {
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                    items = new ArrayList<>(items);
                    bitField0_ |= 0x00000001;
                }
            }

        }

        static {
            // The static block sits after the Builder class, but Java runs it when PayloadList is
            // initialized, so defaultInstance is set before any of its methods run.
            defaultInstance = new PayloadList();
            defaultInstance.items =
                    Collections.emptyList();
        }
    }

    /**
     * Shared view over PayloadList and its builder.
     */
    public interface PayloadListOrBuilder
            extends MessageLiteOrBuilder {

        @Override
        boolean isInitialized();

        MessageLite getDefaultInstanceForType_2();
    }

    /**
     * Message with an optional long id (bit 0x1) and three optional byte strings, first, second
     * and third (bits 0x2, 0x4, 0x8).
     */
    public static final class BytesTriple extends GeneratedMessageLite
            implements BytesTripleOrBuilder {
        private BytesTriple(Builder builder) {
            super(builder);
        }

        private BytesTriple() {
        }

        /**
         * Shared default with every field at its default value and no presence bits; mergeFrom
         * skips it by reference.
         */
        private static final BytesTriple defaultInstance;

        public static BytesTriple getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public MessageLite getDefaultInstanceForType_2() {
            return defaultInstance;
        }

        /**
         * Bits are assigned in declaration order: 0x1 id, 0x2 first, 0x4 second, 0x8 third.
         */
        private int bitField0_;
        private long id;
        private ByteString first;
        private ByteString second;
        private ByteString third;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        public boolean hasId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public long getId() {
            return id;
        }

        public boolean hasFirst() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Returns the stored byte string even when hasFirst is false; the builder's initializer
         * gives it the ByteString.c value in that case.
         */
        public ByteString getFirst() {
            return first;
        }

        public boolean hasSecond() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public ByteString getSecond() {
            return second;
        }

        public boolean hasThird() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public ByteString getThird() {
            return third;
        }

        /**
         * Always true once computed; the cache only ever holds 1.
         */
        @Override
        public boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // The size is computed and cached before writing; each present field is then written
            // under its number, 1 through 4, in that order.
            getSerializedSize();
            // id goes through T with number 1, which the parser's tag 8 (1<<3 | 0) reads back with
            // t.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.T(1, id);
            }
            // The three byte strings use numbers 2, 3 and 4, matching parser tags 18, 26 and 34
            // (n<<3 | 2).
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.P(2, first);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.P(3, second);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.P(4, third);
            }
        }

        /**
         * Adds one contribution per present field and caches the total; an instance with only id
         * set gets a total that counts id alone.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .n(1, id);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .d(2, first);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .d(3, second);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .d(4, third);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            // Delegates to newBuilder(prototype), which goes through the setters, so the builder
            // gets exactly the fields present in this message.
            return newBuilder(this);
        }

        /**
         * Builds a fresh builder and merges prototype into it; passing the default instance yields
         * an empty builder.
         */
        public static Builder newBuilder(
                BytesTriple prototype) {
            return new Builder().mergeFrom(prototype);
        }

        static {
            defaultInstance = new BytesTriple();
            defaultInstance.id = 0L;
            defaultInstance.first = ByteString.c;
            defaultInstance.second = ByteString.c;
            defaultInstance.third = ByteString.c;
        }

        /**
         * Mutable side of BytesTriple, with setters for all four fields; its presence bits mirror
         * the message's.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements BytesTripleOrBuilder {

            private Builder() {
            }

            /**
             * Resets all four fields and clears bits 0x1 to 0x8 in turn, so a build right after
             * reports none present.
             */
            private Builder resetFields() {
                super.clear();
                id = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                first = ByteString.c;
                bitField0_ = (bitField0_ & ~0x00000002);
                second = ByteString.c;
                bitField0_ = (bitField0_ & ~0x00000004);
                third = ByteString.c;
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return resetFields();
            }

            /**
             * Every field here is a scalar or a ByteString reference, so the copy is made by
             * building and re-merging without any list handling.
             */
            private Builder copy() {
                return create().mergeFrom(buildPartialMessage());
            }

            @Override
            public GeneratedMessageLite.Builder clone_2() {
                return copy();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public AbstractMessageLite.Builder mergeFrom_2(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public GeneratedMessageLite.Builder clear() {
                return resetFields();
            }

            @Override
            public MessageLite.Builder clone_3() {
                return copy();
            }

            @Override
            public AbstractMessageLite.Builder clone_4() {
                return copy();
            }

            @Override
            public Object clone() throws CloneNotSupportedException {
                return copy();
            }

            @Override
            public boolean isInitialized() {
                return true;
            }

            @Override
            public GeneratedMessageLite getDefaultInstanceForType() {
                return BytesTriple.getDefaultInstance();
            }

            @Override
            public MessageLite getDefaultInstanceForType_2() {
                return BytesTriple.getDefaultInstance();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite messageLite) {
                return mergeFrom((BytesTriple) messageLite);
            }

            @Override
            public MessageLite build() {
                return buildMessage();
            }

            /**
             * Public counterpart of build returning the concrete type; the check inside passes for
             * every instance the shown code can build.
             */
            public BytesTriple buildMessage() {
                BytesTriple result = buildPartialMessage();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result);
                }
                return result;
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialMessage();
            }

            /**
             * Copies the four presence bits and the four values; values of unset fields come from
             * the builder's initializers or its last reset.
             */
            public BytesTriple buildPartialMessage() {
                BytesTriple result = new BytesTriple(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.id = id;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.first = first;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.second = second;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.third = third;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Routes each present field through its setter, so the byte-string null checks in the
             * setters also apply while merging.
             */
            public Builder mergeFrom(
                    BytesTriple other) {
                if (other
                        == BytesTriple.getDefaultInstance()) return this;
                if (other.hasId()) {
                    setId(other.getId());
                }
                if (other.hasFirst()) {
                    setFirst(other.getFirst());
                }
                if (other.hasSecond()) {
                    setSecond(other.getSecond());
                }
                if (other.hasThird()) {
                    setThird(other.getThird());
                }
                return this;
            }

            @Override
            public MessageLite.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            /**
             * Loops until tag 0 or a declined unknown tag; later occurrences of the same tag
             * overwrite earlier values.
             */
            private Builder mergeFromStream(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.H();
                    switch (tag) {
                        case 0:
                            break;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                break;
                            } else {
                                continue;
                            }
                        }
                        // Tag 8 is field 1 with wire type 0; the id is stored and its bit set.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            id = input.t();
                            continue;
                        }
                        // Tags 18, 26 and 34 are fields 2, 3 and 4 with wire type 2 (e.g. 3<<3 | 2
                        // = 26), mapping to first, second and third in that order.
                        case 18: {
                            bitField0_ |= 0x00000002;
                            first = input.l();
                            continue;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            second = input.l();
                            continue;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            third = input.l();
                            continue;
                        }
                    }

                    break;
                }
                return this;
            }

            private int bitField0_;
            private long id;

            /**
             * Sets the presence bit along with the value, so even an explicit 0 reports hasId true
             * after build.
             */
            public Builder setId(long value) {
                bitField0_ |= 0x00000001;
                id = value;

                return this;
            }

            private ByteString first = ByteString.c;

            /**
             * Rejects null with NullPointerException before touching the bit, so a failed call
             * leaves the builder unchanged.
             */
            public Builder setFirst(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                first = value;

                return this;
            }

            private ByteString second = ByteString.c;

            public Builder setSecond(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                second = value;

                return this;
            }

            private ByteString third = ByteString.c;

            public Builder setThird(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                third = value;

                return this;
            }

        }
    }

    /**
     * Shared view over BytesTriple and its builder.
     */
    public interface BytesTripleOrBuilder
            extends MessageLiteOrBuilder {

        @Override
        boolean isInitialized();

        MessageLite getDefaultInstanceForType_2();
    }

    /**
     * Message with two optional longs, start (bit 0x1) and end (bit 0x2); no relation between them
     * is enforced, so any pair of longs builds.
     */
    public static final class Range extends GeneratedMessageLite
            implements RangeOrBuilder {
        private Range(Builder builder) {
            super(builder);
        }

        private Range() {
        }

        private static final Range defaultInstance;

        public static Range getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public MessageLite getDefaultInstanceForType_2() {
            return defaultInstance;
        }

        /**
         * Bit 0x1 marks start and bit 0x2 end; each is tested independently in writeTo and
         * getSerializedSize.
         */
        private int bitField0_;
        private long start;
        private long end;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        public boolean hasStart() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public long getStart() {
            return start;
        }

        public boolean hasEnd() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public long getEnd() {
            return end;
        }

        /**
         * Returns true for every instance; only 1 is ever cached.
         */
        @Override
        public boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the cache first, then writes start under number 1 and end under number 2 when
            // present, which parser tags 8 and 16 read back.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.g0(1, start);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.g0(2, end);
            }
        }

        /**
         * Adds one contribution per present bound and caches the result; a Range with neither
         * bound set caches 0.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .D(1, start);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .D(2, end);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            // Produces a builder pre-filled through the setters, so only the bounds present in
            // this message are set.
            return newBuilder(this);
        }

        public static Builder newBuilder(Range prototype) {
            return new Builder().mergeFrom(prototype);
        }

        static {
            // The default has both bounds 0 and no presence bits, so it reads as having neither
            // bound.
            defaultInstance = new Range();
            defaultInstance.start = 0L;
            defaultInstance.end = 0L;
        }

        /**
         * Mutable side of Range, with setters for both bounds; bits mirror the message's.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements RangeOrBuilder {

            private Builder() {
            }

            /**
             * Zeroes both bounds and clears both bits, returning the builder to its constructed
             * state.
             */
            private Builder resetFields() {
                super.clear();
                start = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                end = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return resetFields();
            }

            private Builder copy() {
                return create().mergeFrom(buildPartialMessage());
            }

            @Override
            public GeneratedMessageLite.Builder clone_2() {
                return copy();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public AbstractMessageLite.Builder mergeFrom_2(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public GeneratedMessageLite.Builder clear() {
                return resetFields();
            }

            @Override
            public MessageLite.Builder clone_3() {
                return copy();
            }

            @Override
            public AbstractMessageLite.Builder clone_4() {
                return copy();
            }

            @Override
            public Object clone() throws CloneNotSupportedException {
                return copy();
            }

            @Override
            public boolean isInitialized() {
                return true;
            }

            @Override
            public GeneratedMessageLite getDefaultInstanceForType() {
                return Range.getDefaultInstance();
            }

            @Override
            public MessageLite getDefaultInstanceForType_2() {
                return Range.getDefaultInstance();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite messageLite) {
                return mergeFrom((Range) messageLite);
            }

            @Override
            public MessageLite build() {
                return buildMessage();
            }

            public Range buildMessage() {
                Range result = buildPartialMessage();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result);
                }
                return result;
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialMessage();
            }

            /**
             * Copies both presence bits and both values into the new message.
             */
            public Range buildPartialMessage() {
                Range result = new Range(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.start = start;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.end = end;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Overwrites only the bounds present in other; e.g. merging {end=9} into {start=2}
             * gives {start=2, end=9}.
             */
            public Builder mergeFrom(
                    Range other) {
                if (other
                        == Range.getDefaultInstance()) return this;
                if (other.hasStart()) {
                    setStart(other.getStart());
                }
                if (other.hasEnd()) {
                    setEnd(other.getEnd());
                }
                return this;
            }

            @Override
            public MessageLite.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            /**
             * Same loop shape as the other parsers: tag 0 or a declined unknown tag ends it.
             */
            private Builder mergeFromStream(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.H();
                    switch (tag) {
                        case 0:
                            break;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                break;
                            } else {
                                continue;
                            }
                        }
                        // Tag 8 (field 1, wire type 0) sets start; tag 16 below (field 2, wire
                        // type 0) sets end; both are read with J.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            start = input.J();
                            continue;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            end = input.J();
                            continue;
                        }
                    }

                    break;
                }
                return this;
            }

            private int bitField0_;
            private long start;

            /**
             * Marks start present even when the value is 0, so hasStart distinguishes an explicit
             * 0 from unset.
             */
            public Builder setStart(long value) {
                bitField0_ |= 0x00000001;
                start = value;

                return this;
            }

            private long end;

            public Builder setEnd(long value) {
                bitField0_ |= 0x00000002;
                end = value;

                return this;
            }

        }
    }

    /**
     * Shared view over Range and its builder.
     */
    public interface RangeOrBuilder
            extends MessageLiteOrBuilder {

        @Override
        boolean isInitialized();

        MessageLite getDefaultInstanceForType_2();
    }

    /**
     * Message with an optional long value (bit 0x1) and a repeated list of longs, values, which
     * has no presence bit in the message.
     */
    public static final class LongList extends GeneratedMessageLite
            implements LongListOrBuilder {
        private LongList(Builder builder) {
            super(builder);
        }

        private LongList() {
        }

        private static final LongList defaultInstance;

        public static LongList getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public MessageLite getDefaultInstanceForType_2() {
            return defaultInstance;
        }

        /**
         * Only bit 0x1 is ever copied into the message; the builder's 0x2 bit tracks list
         * ownership and stays in the builder.
         */
        private int bitField0_;
        private long value;
        /**
         * Read-only once built, either Collections.emptyList or a list frozen by the builder.
         */
        private List<Long> values;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        public boolean hasValue() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public long getValue() {
            return value;
        }

        /**
         * Always true; the cache holds 1 after the first call.
         */
        @Override
        public boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // The size is cached first; value is written under number 1 if set, then each list
            // element under number 2 in order, one entry per element.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.g0(1, value);
            }
            for (int i = 0; i < values.size(); i++) {
                output.g0(2, values.get(i));
            }
        }

        /**
         * Adds the size of value if present plus the list's element contributions and one extra
         * byte per element, then caches the total.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .D(1, value);
            }
            {
                // dataSize accumulates what E returns for each element; the tag bytes are added
                // separately below.
                int dataSize = 0;
                for (int i = 0; i < values.size(); i++) {
                    dataSize += CodedOutputStream
                            .E(values.get(i));
                }
                size += dataSize;
                // Each element is written with its own field-2 varint tag, 2<<3 | 0 = 16, which is
                // below 128 and so encodes in one byte. Example: three elements whose E results
                // are 1, 2 and 5 add 8 + 3 = 11.
                size += 1 * values.size();
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            // The new builder shares this message's values list until its first add.
            return newBuilder(this);
        }

        public static Builder newBuilder(LongList prototype) {
            return new Builder().mergeFrom(prototype);
        }

        static {
            // The default has value 0, no presence bit and an empty list.
            defaultInstance = new LongList();
            defaultInstance.value = 0L;
            defaultInstance.values =
                    Collections.emptyList();
        }

        /**
         * Mutable side of LongList; bit 0x1 is value presence and bit 0x2 means values is an owned
         * ArrayList.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements LongListOrBuilder {

            private Builder() {
            }

            /**
             * Resets both fields; clearing 0x2 with the empty list in place means the next add
             * allocates fresh.
             */
            private Builder resetFields() {
                super.clear();
                value = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                values = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return resetFields();
            }

            /**
             * Building a partial message freezes this builder's owned list, so after copying both
             * builders copy before their next add.
             */
            private Builder copy() {
                return create().mergeFrom(buildPartialMessage());
            }

            @Override
            public GeneratedMessageLite.Builder clone_2() {
                return copy();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public AbstractMessageLite.Builder mergeFrom_2(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public GeneratedMessageLite.Builder clear() {
                return resetFields();
            }

            @Override
            public MessageLite.Builder clone_3() {
                return copy();
            }

            @Override
            public AbstractMessageLite.Builder clone_4() {
                return copy();
            }

            @Override
            public Object clone() throws CloneNotSupportedException {
                return copy();
            }

            @Override
            public boolean isInitialized() {
                return true;
            }

            @Override
            public GeneratedMessageLite getDefaultInstanceForType() {
                return LongList.getDefaultInstance();
            }

            @Override
            public MessageLite getDefaultInstanceForType_2() {
                return LongList.getDefaultInstance();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite messageLite) {
                return mergeFrom((LongList) messageLite);
            }

            @Override
            public MessageLite build() {
                return buildMessage();
            }

            public LongList buildMessage() {
                LongList result = buildPartialMessage();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result);
                }
                return result;
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialMessage();
            }

            /**
             * Copies the value bit and value, freezes an owned values list and hands it to the
             * message, and sets the message bits to value presence alone.
             */
            public LongList buildPartialMessage() {
                LongList result = new LongList(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.value = value;
                // Wrapping happens only for an owned list; bit 0x2 is then cleared so later adds
                // on this builder copy rather than change the built message.
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    values = Collections.unmodifiableList(values);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.values = values;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * value overwrites when present; list entries are adopted or appended. Example:
             * builder [1] merged with other [2, 3] gives [1, 2, 3].
             */
            public Builder mergeFrom(LongList other) {
                if (other == LongList.getDefaultInstance()) return this;
                if (other.hasValue()) {
                    setValue(other.getValue());
                }
                if (!other.values.isEmpty()) {
                    if (values.isEmpty()) {
                        // Adoption shares other's read-only list; clearing 0x2 forces a copy
                        // before any add.
                        values = other.values;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureValuesIsMutable();
                        values.addAll(other.values);
                    }

                }
                return this;
            }

            @Override
            public MessageLite.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            /**
             * Both the one-at-a-time form (tag 16) and the packed form (tag 18) append to the same
             * list, so a stream mixing them keeps every element in arrival order.
             */
            private Builder mergeFromStream(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.H();
                    switch (tag) {
                        case 0:
                            break;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                break;
                            } else {
                                continue;
                            }
                        }
                        // Tag 8, field 1 with wire type 0, sets the single value and its bit.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            value = input.J();
                            continue;
                        }
                        // Tag 16 is field 2 with wire type 0: one element per tag occurrence.
                        case 16: {
                            ensureValuesIsMutable();
                            values.add(input.J());
                            continue;
                        }
                        // Tag 18 is field 2 with wire type 2 (2<<3 | 2); elements are read with J
                        // while d() reports more than 0, and the value j returned is passed to i
                        // afterwards.
                        case 18: {
                            // packed encoding
                            int length = input.j(input.z());
                            while (input.d() > 0) {
                                long item = input.J();
                                ensureValuesIsMutable();
                                values.add(item);
                            }
                            input.i(length);
                            continue;
                        }
                    }

                    break;
                }
                return this;
            }

            private int bitField0_;
            private long value;

            /**
             * The presence bit is set even for 0, so hasValue becomes true after build.
             */
            public Builder setValue(long value) {
                bitField0_ |= 0x00000001;
                this.value = value;

                return this;
            }

            private List<Long> values =
                    Collections.emptyList();

            /**
             * Copies the list into a new ArrayList only when bit 0x2 is clear, then sets the bit,
             * so the builder never writes into an adopted or frozen list.
             */
            private void ensureValuesIsMutable() {
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    values = new ArrayList<>(values);
                    bitField0_ |= 0x00000002;
                }
            }

            /**
             * Ensures an owned list first, then hands the iterable and the list to the library's
             * addAll helper; the parameter shadows the field, hence this.values as the target.
             */
            public Builder addAllValues(
                    Iterable<? extends Long> values) {
                ensureValuesIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, this.values);
                return this;
            }

        }
    }

    /**
     * Shared view over LongList and its builder.
     */
    public interface LongListOrBuilder
            extends MessageLiteOrBuilder {

        @Override
        boolean isInitialized();

        MessageLite getDefaultInstanceForType_2();
    }

    /**
     * Same shape and wire layout as LongList: optional long value under number 1 and repeated long
     * values under number 2, written and read with the same calls.
     */
    public static final class Counters extends GeneratedMessageLite
            implements CountersOrBuilder {
        private Counters(Builder builder) {
            super(builder);
        }

        private Counters() {
        }

        private static final Counters defaultInstance;

        public static Counters getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public MessageLite getDefaultInstanceForType_2() {
            return defaultInstance;
        }

        /**
         * Bit 0x1 is value presence; the list has no bit in the message.
         */
        private int bitField0_;
        private long value;
        private List<Long> values;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        public boolean hasValue() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public long getValue() {
            return value;
        }

        /**
         * Always true once cached.
         */
        @Override
        public boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Writes value if present, then each list element separately under number 2.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.g0(1, value);
            }
            for (int i = 0; i < values.size(); i++) {
                output.g0(2, values.get(i));
            }
        }

        /**
         * Same sizing as LongList: the optional value, the E result of each element, and one tag
         * byte per element for tag 16.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .D(1, value);
            }
            {
                int dataSize = 0;
                for (int i = 0; i < values.size(); i++) {
                    dataSize += CodedOutputStream
                            .E(values.get(i));
                }
                size += dataSize;
                // Example: an empty list adds 0 here, so a Counters with only value set has
                // exactly the size of that one field.
                size += 1 * values.size();
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builds a fresh builder and merges prototype into it, going through setValue for the
         * scalar.
         */
        public static Builder newBuilder(Counters prototype) {
            return new Builder().mergeFrom(prototype);
        }

        static {
            // Default instance: value 0, no bit, empty list.
            defaultInstance = new Counters();
            defaultInstance.value = 0L;
            defaultInstance.values =
                    Collections.emptyList();
        }

        /**
         * Mutable side of Counters; bit 0x1 marks value presence and bit 0x2 list ownership.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements CountersOrBuilder {

            private Builder() {
            }

            /**
             * Clears both fields and bits; the next list add will allocate.
             */
            private Builder resetFields() {
                super.clear();
                value = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                values = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return resetFields();
            }

            private Builder copy() {
                return create().mergeFrom(buildPartialMessage());
            }

            @Override
            public GeneratedMessageLite.Builder clone_2() {
                return copy();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public AbstractMessageLite.Builder mergeFrom_2(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public GeneratedMessageLite.Builder clear() {
                return resetFields();
            }

            @Override
            public MessageLite.Builder clone_3() {
                return copy();
            }

            @Override
            public AbstractMessageLite.Builder clone_4() {
                return copy();
            }

            @Override
            public Object clone() throws CloneNotSupportedException {
                return copy();
            }

            @Override
            public boolean isInitialized() {
                return true;
            }

            @Override
            public GeneratedMessageLite getDefaultInstanceForType() {
                return Counters.getDefaultInstance();
            }

            @Override
            public MessageLite getDefaultInstanceForType_2() {
                return Counters.getDefaultInstance();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite messageLite) {
                return mergeFrom((Counters) messageLite);
            }

            @Override
            public MessageLite build() {
                return buildMessage();
            }

            public Counters buildMessage() {
                Counters result = buildPartialMessage();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result);
                }
                return result;
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialMessage();
            }

            /**
             * Copies value and its bit, freezes an owned list, and passes the same list object to
             * the message.
             */
            public Counters buildPartialMessage() {
                Counters result = new Counters(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.value = value;
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    values = Collections.unmodifiableList(values);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.values = values;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * value overwrites when present; non-empty lists are adopted when this builder's list
             * is empty, otherwise appended after a copy.
             */
            public Builder mergeFrom(Counters other) {
                if (other == Counters.getDefaultInstance()) return this;
                if (other.hasValue()) {
                    setValue(other.getValue());
                }
                if (!other.values.isEmpty()) {
                    if (values.isEmpty()) {
                        values = other.values;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureValuesIsMutable();
                        values.addAll(other.values);
                    }

                }
                return this;
            }

            @Override
            public MessageLite.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            /**
             * Accepts both tag 16 (one element) and tag 18 (packed) for the same list, appending
             * in arrival order.
             */
            private Builder mergeFromStream(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.H();
                    switch (tag) {
                        case 0:
                            break;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                break;
                            } else {
                                continue;
                            }
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            value = input.J();
                            continue;
                        }
                        case 16: {
                            ensureValuesIsMutable();
                            values.add(input.J());
                            continue;
                        }
                        // Packed form of field 2: elements are read in a loop while d() is
                        // positive, bracketed by the j and i calls.
                        case 18: {
                            // packed encoding
                            int length = input.j(input.z());
                            while (input.d() > 0) {
                                long item = input.J();
                                ensureValuesIsMutable();
                                values.add(item);
                            }
                            input.i(length);
                            continue;
                        }
                    }

                    break;
                }
                return this;
            }

            private int bitField0_;
            private long value;

            public Builder setValue(long value) {
                bitField0_ |= 0x00000001;
                this.value = value;

                return this;
            }

            private List<Long> values =
                    Collections.emptyList();

            /**
             * Copy-on-write guard for values, keyed on bit 0x2.
             */
            private void ensureValuesIsMutable() {
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    values = new ArrayList<Long>(values);
                    bitField0_ |= 0x00000002;
                }
            }

            /**
             * Ensures an owned list, then appends every element of the given iterable through the
             * library helper.
             */
            public Builder addAllValues(
                    Iterable<? extends Long> values) {
                ensureValuesIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, this.values);
                return this;
            }

        }
    }

    /**
     * Shared view over Counters and its builder.
     */
    public interface CountersOrBuilder
            extends MessageLiteOrBuilder {

        @Override
        boolean isInitialized();

        MessageLite getDefaultInstanceForType_2();
    }

    /**
     * Single optional long, value (bit 0x1); it implements MarkerOrBuilder, whose name differs
     * from this class's.
     */
    public static final class Marker2 extends GeneratedMessageLite
            implements MarkerOrBuilder {
        private Marker2(Builder builder) {
            super(builder);
        }

        private Marker2() {
        }

        private static final Marker2 defaultInstance;

        public static Marker2 getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public MessageLite getDefaultInstanceForType_2() {
            return defaultInstance;
        }

        /**
         * Only bit 0x1 is used.
         */
        private int bitField0_;
        private long value;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        public boolean hasValue() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public long getValue() {
            return value;
        }

        /**
         * Always true once cached.
         */
        @Override
        public boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Writes value under number 1 with g0 only when set; an unset Marker2 writes nothing.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.g0(1, value);
            }
        }

        /**
         * The total is either 0 or the size of the one field, cached after the first call.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .D(1, value);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            return newBuilder(this);
        }

        public static Builder newBuilder(Marker2 prototype) {
            return new Builder().mergeFrom(prototype);
        }

        static {
            // The default has value 0 and no bit set.
            defaultInstance = new Marker2();
            defaultInstance.value = 0L;
        }

        /**
         * Mutable side of Marker2 with one setter; the bit mirrors the message's.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements MarkerOrBuilder {

            private Builder() {
            }

            /**
             * Zeroes value and clears its bit.
             */
            private Builder resetFields() {
                super.clear();
                value = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return resetFields();
            }

            private Builder copy() {
                return create().mergeFrom(buildPartialMessage());
            }

            @Override
            public GeneratedMessageLite.Builder clone_2() {
                return copy();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public AbstractMessageLite.Builder mergeFrom_2(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public GeneratedMessageLite.Builder clear() {
                return resetFields();
            }

            @Override
            public MessageLite.Builder clone_3() {
                return copy();
            }

            @Override
            public AbstractMessageLite.Builder clone_4() {
                return copy();
            }

            @Override
            public Object clone() throws CloneNotSupportedException {
                return copy();
            }

            @Override
            public boolean isInitialized() {
                return true;
            }

            @Override
            public GeneratedMessageLite getDefaultInstanceForType() {
                return Marker2.getDefaultInstance();
            }

            @Override
            public MessageLite getDefaultInstanceForType_2() {
                return Marker2.getDefaultInstance();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite messageLite) {
                return mergeFrom((Marker2) messageLite);
            }

            @Override
            public MessageLite build() {
                return buildMessage();
            }

            public Marker2 buildMessage() {
                Marker2 result = buildPartialMessage();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result);
                }
                return result;
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialMessage();
            }

            /**
             * Copies the single bit and value into a new message.
             */
            public Marker2 buildPartialMessage() {
                Marker2 result = new Marker2(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.value = value;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Copies value through setValue only when other has it; merging the default is
             * skipped.
             */
            public Builder mergeFrom(
                    Marker2 other) {
                if (other
                        == Marker2.getDefaultInstance()) return this;
                if (other.hasValue()) {
                    setValue(other.getValue());
                }
                return this;
            }

            @Override
            public MessageLite.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            private Builder mergeFromStream(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.H();
                    switch (tag) {
                        case 0:
                            break;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                break;
                            } else {
                                continue;
                            }
                        }
                        // Tag 8 (field 1, wire type 0) is the only known tag; the value is read
                        // with J.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            value = input.J();
                            continue;
                        }
                    }

                    break;
                }
                return this;
            }

            private int bitField0_;
            private long value;

            /**
             * Sets the bit along with the value, so an explicit 0 still reports present.
             */
            public Builder setValue(long value) {
                bitField0_ |= 0x00000001;
                this.value = value;

                return this;
            }

        }
    }

    /**
     * Shared view over Marker2 and its builder.
     */
    public interface MarkerOrBuilder
            extends MessageLiteOrBuilder {

        @Override
        boolean isInitialized();

        MessageLite getDefaultInstanceForType_2();
    }

    /**
     * Message with optional timestamp (bit 0x1), optional boolean flag (bit 0x2), and a repeated
     * list of longs, values, under number 3.
     */
    public static final class Flagged extends GeneratedMessageLite
            implements FlaggedOrBuilder {
        private Flagged(Builder builder) {
            super(builder);
        }

        private Flagged() {
        }

        private static final Flagged defaultInstance;

        public static Flagged getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public MessageLite getDefaultInstanceForType_2() {
            return defaultInstance;
        }

        /**
         * Bits 0x1 and 0x2 are the only ones copied into the message; the builder's 0x4 tracks
         * list ownership.
         */
        private int bitField0_;
        private long timestamp;
        private boolean flag;
        private List<Long> values;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        public boolean hasTimestamp() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public long getTimestamp() {
            return timestamp;
        }

        public boolean hasFlag() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Returns false when unset, the same as an explicit false; hasFlag tells them apart.
         */
        public boolean getFlag() {
            return flag;
        }

        /**
         * Always true once cached.
         */
        @Override
        public boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Writes timestamp (1) and flag (2) when present, then each element of values under
            // number 3, one entry per element.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.g0(1, timestamp);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.N(2, flag);
            }
            for (int i = 0; i < values.size(); i++) {
                output.g0(3, values.get(i));
            }
        }

        /**
         * Adds the two optional scalars, the E result of each list element, and one tag byte per
         * element.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .D(1, timestamp);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .b(2, flag);
            }
            {
                int dataSize = 0;
                for (int i = 0; i < values.size(); i++) {
                    dataSize += CodedOutputStream
                            .E(values.get(i));
                }
                size += dataSize;
                // Each element's tag is 3<<3 | 0 = 24, below 128, so one byte. Example: two
                // elements whose E results are 1 and 10 add 11 + 2 = 13.
                size += 1 * values.size();
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            return newBuilder(this);
        }

        public static Builder newBuilder(Flagged prototype) {
            return new Builder().mergeFrom(prototype);
        }

        static {
            // Default: timestamp 0, flag false, empty list, and no bits set.
            defaultInstance = new Flagged();
            defaultInstance.timestamp = 0L;
            defaultInstance.flag = false;
            defaultInstance.values =
                    Collections.emptyList();
        }

        /**
         * Mutable side of Flagged; bits 0x1 and 0x2 are presence, 0x4 means values is an owned
         * ArrayList.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements FlaggedOrBuilder {

            private Builder() {
            }

            /**
             * Clears all three fields and bits; the list goes back to the shared empty list.
             */
            private Builder resetFields() {
                super.clear();
                timestamp = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                flag = false;
                bitField0_ = (bitField0_ & ~0x00000002);
                values = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return resetFields();
            }

            /**
             * Freezes this builder's owned list as a side effect, so both builders copy before
             * their next add.
             */
            private Builder copy() {
                return create().mergeFrom(buildPartialMessage());
            }

            @Override
            public GeneratedMessageLite.Builder clone_2() {
                return copy();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public AbstractMessageLite.Builder mergeFrom_2(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public GeneratedMessageLite.Builder clear() {
                return resetFields();
            }

            @Override
            public MessageLite.Builder clone_3() {
                return copy();
            }

            @Override
            public AbstractMessageLite.Builder clone_4() {
                return copy();
            }

            @Override
            public Object clone() throws CloneNotSupportedException {
                return copy();
            }

            @Override
            public boolean isInitialized() {
                return true;
            }

            @Override
            public GeneratedMessageLite getDefaultInstanceForType() {
                return Flagged.getDefaultInstance();
            }

            @Override
            public MessageLite getDefaultInstanceForType_2() {
                return Flagged.getDefaultInstance();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite messageLite) {
                return mergeFrom((Flagged) messageLite);
            }

            @Override
            public MessageLite build() {
                return buildMessage();
            }

            public Flagged buildMessage() {
                Flagged result = buildPartialMessage();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result);
                }
                return result;
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialMessage();
            }

            /**
             * Copies the two scalar bits and values, freezes an owned list, and gives the message
             * the same list object.
             */
            public Flagged buildPartialMessage() {
                Flagged result = new Flagged(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.timestamp = timestamp;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.flag = flag;
                // The ownership bit is 0x4 here, not 0x2, because bit 0x2 is taken by flag.
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    values = Collections.unmodifiableList(values);
                    bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.values = values;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Scalars overwrite through their setters; lists are adopted or appended. Example:
             * builder [4] merged with [5] gives [4, 5].
             */
            public Builder mergeFrom(
                    Flagged other) {
                if (other
                        == Flagged.getDefaultInstance()) return this;
                if (other.hasTimestamp()) {
                    setTimestamp(other.getTimestamp());
                }
                if (other.hasFlag()) {
                    setFlag(other.getFlag());
                }
                if (!other.values.isEmpty()) {
                    if (values.isEmpty()) {
                        values = other.values;
                        bitField0_ = (bitField0_ & ~0x00000004);
                    } else {
                        ensureValuesIsMutable();
                        values.addAll(other.values);
                    }

                }
                return this;
            }

            @Override
            public MessageLite.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            /**
             * Tags 24 and 26 both target values, the first one element at a time and the second
             * packed, so mixed encodings accumulate in arrival order.
             */
            private Builder mergeFromStream(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.H();
                    switch (tag) {
                        case 0:
                            break;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                break;
                            } else {
                                continue;
                            }
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            timestamp = input.J();
                            continue;
                        }
                        // Tag 16 (field 2, wire type 0) sets flag through k.
                        case 16: {
                            bitField0_ |= 0x00000002;
                            flag = input.k();
                            continue;
                        }
                        // Tag 24 is field 3 with wire type 0: one element per occurrence.
                        case 24: {
                            ensureValuesIsMutable();
                            values.add(input.J());
                            continue;
                        }
                        // Tag 26 is field 3 with wire type 2 (3<<3 | 2); elements are read while
                        // d() is positive between the j and i calls.
                        case 26: {
                            // packed encoding
                            int length = input.j(input.z());
                            while (input.d() > 0) {
                                long item = input.J();
                                ensureValuesIsMutable();
                                values.add(item);
                            }
                            input.i(length);
                            continue;
                        }
                    }

                    break;
                }
                return this;
            }

            private int bitField0_;
            private long timestamp;

            public Builder setTimestamp(long value) {
                bitField0_ |= 0x00000001;
                timestamp = value;

                return this;
            }

            private boolean flag;

            /**
             * Marks flag present even when false, so hasFlag turns true after build.
             */
            public Builder setFlag(boolean value) {
                bitField0_ |= 0x00000002;
                flag = value;

                return this;
            }

            private List<Long> values =
                    Collections.emptyList();

            /**
             * Copy-on-write guard keyed on bit 0x4.
             */
            private void ensureValuesIsMutable() {
                if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                    values = new ArrayList<>(values);
                    bitField0_ |= 0x00000004;
                }
            }

            /**
             * Ensures an owned list, then appends every element of the iterable.
             */
            public Builder addAllValues(
                    Iterable<? extends Long> values) {
                ensureValuesIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, this.values);
                return this;
            }

        }
    }

    /**
     * Shared view over Flagged and its builder.
     */
    public interface FlaggedOrBuilder
            extends MessageLiteOrBuilder {

        @Override
        boolean isInitialized();

        MessageLite getDefaultInstanceForType_2();
    }

    /**
     * Message with an optional long id (bit 0x1) and an optional byte string data (bit 0x2).
     */
    public static final class LongBytes extends GeneratedMessageLite
            implements LongBytesOrBuilder {
        private LongBytes(Builder builder) {
            super(builder);
        }

        private LongBytes() {
        }

        private static final LongBytes defaultInstance;

        public static LongBytes getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public MessageLite getDefaultInstanceForType_2() {
            return defaultInstance;
        }

        /**
         * Two presence bits, mirrored exactly by the builder.
         */
        private int bitField0_;
        private long id;
        private ByteString data;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        public boolean hasId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public long getId() {
            return id;
        }

        public boolean hasData() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public ByteString getData() {
            return data;
        }

        /**
         * Always true once cached.
         */
        @Override
        public boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the size cache, then writes id under 1 and data under 2 when present.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.g0(1, id);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.P(2, data);
            }
        }

        /**
         * Sums the present fields' contributions and caches the result.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .D(1, id);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .d(2, data);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            return newBuilder(this);
        }

        public static Builder newBuilder(
                LongBytes prototype) {
            return new Builder().mergeFrom(prototype);
        }

        static {
            // Default: id 0 and the ByteString.c value, with no bits set.
            defaultInstance = new LongBytes();
            defaultInstance.id = 0L;
            defaultInstance.data = ByteString.c;
        }

        /**
         * Mutable side of LongBytes with setters for both fields.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements LongBytesOrBuilder {

            private Builder() {
            }

            /**
             * Resets both fields and clears both bits.
             */
            private Builder resetFields() {
                super.clear();
                id = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                data = ByteString.c;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return resetFields();
            }

            private Builder copy() {
                return create().mergeFrom(buildPartialMessage());
            }

            @Override
            public GeneratedMessageLite.Builder clone_2() {
                return copy();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public AbstractMessageLite.Builder mergeFrom_2(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public GeneratedMessageLite.Builder clear() {
                return resetFields();
            }

            @Override
            public MessageLite.Builder clone_3() {
                return copy();
            }

            @Override
            public AbstractMessageLite.Builder clone_4() {
                return copy();
            }

            @Override
            public Object clone() throws CloneNotSupportedException {
                return copy();
            }

            @Override
            public boolean isInitialized() {
                return true;
            }

            @Override
            public GeneratedMessageLite getDefaultInstanceForType() {
                return LongBytes.getDefaultInstance();
            }

            @Override
            public MessageLite getDefaultInstanceForType_2() {
                return LongBytes.getDefaultInstance();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite messageLite) {
                return mergeFrom((LongBytes) messageLite);
            }

            @Override
            public MessageLite build() {
                return buildMessage();
            }

            public LongBytes buildMessage() {
                LongBytes result = buildPartialMessage();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result);
                }
                return result;
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialMessage();
            }

            /**
             * Copies both bits and values into the new message.
             */
            public LongBytes buildPartialMessage() {
                LongBytes result = new LongBytes(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.id = id;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.data = data;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Goes through setId and setData, so a present but null data would be rejected by
             * setData's null check.
             */
            public Builder mergeFrom(
                    LongBytes other) {
                if (other
                        == LongBytes.getDefaultInstance()) return this;
                if (other.hasId()) {
                    setId(other.getId());
                }
                if (other.hasData()) {
                    setData(other.getData());
                }
                return this;
            }

            @Override
            public MessageLite.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            private Builder mergeFromStream(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.H();
                    switch (tag) {
                        case 0:
                            break;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                break;
                            } else {
                                continue;
                            }
                        }
                        // Tag 8 (field 1, wire type 0) sets id via J; tag 18 below (field 2, wire
                        // type 2) sets data.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            id = input.J();
                            continue;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            data = input.l();
                            continue;
                        }
                    }

                    break;
                }
                return this;
            }

            private int bitField0_;
            private long id;

            public Builder setId(long value) {
                bitField0_ |= 0x00000001;
                id = value;

                return this;
            }

            private ByteString data = ByteString.c;

            /**
             * Throws on null before changing any state.
             */
            public Builder setData(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                data = value;

                return this;
            }

        }
    }

    /**
     * Shared view over LongBytes and its builder.
     */
    public interface LongBytesOrBuilder
            extends MessageLiteOrBuilder {

        @Override
        boolean isInitialized();

        MessageLite getDefaultInstanceForType_2();
    }

    /**
     * Message with six optional fields: startTime, endTime, updateTime (longs), status (int),
     * payload (byte string) and sequence (long), using bits 0x1 through 0x20 in that order.
     */
    public static final class Record extends GeneratedMessageLite
            implements RecordOrBuilder {
        private Record(Builder builder) {
            super(builder);
        }

        private Record() {
        }

        private static final Record defaultInstance;

        public static Record getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public MessageLite getDefaultInstanceForType_2() {
            return defaultInstance;
        }

        /**
         * Bit layout: 0x1 startTime, 0x2 endTime, 0x4 updateTime, 0x8 status, 0x10 payload, 0x20
         * sequence.
         */
        private int bitField0_;
        private long startTime;
        private long endTime;
        private long updateTime;
        private int status;
        private ByteString payload;
        private long sequence;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        public boolean hasStartTime() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public long getStartTime() {
            return startTime;
        }

        public boolean hasEndTime() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public long getEndTime() {
            return endTime;
        }

        public boolean hasUpdateTime() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public boolean hasStatus() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public int getStatus() {
            return status;
        }

        public boolean hasPayload() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public ByteString getPayload() {
            return payload;
        }

        public boolean hasSequence() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        public long getSequence() {
            return sequence;
        }

        /**
         * Always true once cached.
         */
        @Override
        public boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Writes each present field in number order 1 to 6, so a Record with only status set
            // writes just number 4.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.g0(1, startTime);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.g0(2, endTime);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.g0(3, updateTime);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.e0(4, status);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.P(5, payload);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.g0(6, sequence);
            }
        }

        /**
         * Adds the contribution of each present field among the six and caches the sum.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .D(1, startTime);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .D(2, endTime);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .D(3, updateTime);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .B(4, status);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .d(5, payload);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .D(6, sequence);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            return newBuilder(this);
        }

        public static Builder newBuilder(
                Record prototype) {
            return new Builder().mergeFrom(prototype);
        }

        static {
            // Default instance: all values zero or ByteString.c, no presence bits.
            defaultInstance = new Record();
            defaultInstance.startTime = 0L;
            defaultInstance.endTime = 0L;
            defaultInstance.updateTime = 0L;
            defaultInstance.status = 0;
            defaultInstance.payload = ByteString.c;
            defaultInstance.sequence = 0L;
        }

        /**
         * Mutable side of Record with a setter for each of the six fields; bits mirror the
         * message's layout.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements RecordOrBuilder {

            private Builder() {
            }

            /**
             * Resets the six fields one by one, clearing each one's bit right after its value.
             */
            private Builder resetFields() {
                super.clear();
                startTime = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                endTime = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                updateTime = 0L;
                bitField0_ = (bitField0_ & ~0x00000004);
                status = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                payload = ByteString.c;
                bitField0_ = (bitField0_ & ~0x00000010);
                sequence = 0L;
                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return resetFields();
            }

            private Builder copy() {
                return create().mergeFrom(buildPartialMessage());
            }

            @Override
            public GeneratedMessageLite.Builder clone_2() {
                return copy();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public AbstractMessageLite.Builder mergeFrom_2(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public GeneratedMessageLite.Builder clear() {
                return resetFields();
            }

            @Override
            public MessageLite.Builder clone_3() {
                return copy();
            }

            @Override
            public AbstractMessageLite.Builder clone_4() {
                return copy();
            }

            @Override
            public Object clone() throws CloneNotSupportedException {
                return copy();
            }

            @Override
            public boolean isInitialized() {
                return true;
            }

            @Override
            public GeneratedMessageLite getDefaultInstanceForType() {
                return Record.getDefaultInstance();
            }

            @Override
            public MessageLite getDefaultInstanceForType_2() {
                return Record.getDefaultInstance();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite messageLite) {
                return mergeFrom((Record) messageLite);
            }

            @Override
            public MessageLite build() {
                return buildMessage();
            }

            public Record buildMessage() {
                Record result = buildPartialMessage();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result);
                }
                return result;
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialMessage();
            }

            /**
             * Copies each of the six bits and values in declaration order; unset fields carry the
             * builder's current defaults.
             */
            public Record buildPartialMessage() {
                Record result = new Record(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.startTime = startTime;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.endTime = endTime;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.updateTime = updateTime;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.status = status;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.payload = payload;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.sequence = sequence;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Each present field goes through its setter; absent fields keep this builder's
             * values. Example: merging {status=3} into {startTime=100} gives {startTime=100,
             * status=3}.
             */
            public Builder mergeFrom(
                    Record other) {
                if (other
                        == Record.getDefaultInstance()) return this;
                if (other.hasStartTime()) {
                    setStartTime(other.getStartTime());
                }
                if (other.hasEndTime()) {
                    setEndTime(other.getEndTime());
                }
                if (other.hasUpdateTime()) {
                    setUpdateTime(other.getUpdateTime());
                }
                if (other.hasStatus()) {
                    setStatus(other.getStatus());
                }
                if (other.hasPayload()) {
                    setPayload(other.getPayload());
                }
                if (other.hasSequence()) {
                    setSequence(other.getSequence());
                }
                return this;
            }

            @Override
            public MessageLite.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            /**
             * Six known tags, one per field; repeats overwrite, and tag 0 or a declined unknown
             * tag ends the loop.
             */
            private Builder mergeFromStream(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.H();
                    switch (tag) {
                        case 0:
                            break;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                break;
                            } else {
                                continue;
                            }
                        }
                        // Tags 8, 16 and 24 are fields 1 to 3 with wire type 0, for startTime,
                        // endTime and updateTime.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            startTime = input.J();
                            continue;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            endTime = input.J();
                            continue;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            updateTime = input.J();
                            continue;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            status = input.I();
                            continue;
                        }
                        // Tag 42 is field 5 with wire type 2 (5<<3 | 2), the payload bytes.
                        case 42: {
                            bitField0_ |= 0x00000010;
                            payload = input.l();
                            continue;
                        }
                        // Tag 48 is field 6, wire type 0 (6<<3 | 0), for sequence.
                        case 48: {
                            bitField0_ |= 0x00000020;
                            sequence = input.J();
                            continue;
                        }
                    }

                    break;
                }
                return this;
            }

            private int bitField0_;
            private long startTime;

            public Builder setStartTime(long value) {
                bitField0_ |= 0x00000001;
                startTime = value;

                return this;
            }

            private long endTime;

            public Builder setEndTime(long value) {
                bitField0_ |= 0x00000002;
                endTime = value;

                return this;
            }

            private long updateTime;

            public Builder setUpdateTime(long value) {
                bitField0_ |= 0x00000004;
                updateTime = value;

                return this;
            }

            private int status;

            public Builder setStatus(int value) {
                bitField0_ |= 0x00000008;
                status = value;

                return this;
            }

            private ByteString payload = ByteString.c;

            /**
             * Rejects null before setting bit 0x10, leaving the builder unchanged on failure.
             */
            public Builder setPayload(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                payload = value;

                return this;
            }

            private long sequence;

            public Builder setSequence(long value) {
                bitField0_ |= 0x00000020;
                sequence = value;

                return this;
            }

        }
    }

    /**
     * Shared view over Record and its builder.
     */
    public interface RecordOrBuilder
            extends MessageLiteOrBuilder {

        @Override
        boolean isInitialized();

        MessageLite getDefaultInstanceForType_2();
    }

    /**
     * Single optional long, value (bit 0x1); unlike Marker2 it is read with t and written with T
     * and n, so the two types' encode and decode paths are separate.
     */
    public static final class Stamp extends GeneratedMessageLite
            implements StampOrBuilder {
        private Stamp(Builder builder) {
            super(builder);
        }

        private Stamp() {
        }

        private static final Stamp defaultInstance;

        public static Stamp getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public MessageLite getDefaultInstanceForType_2() {
            return defaultInstance;
        }

        private int bitField0_;
        private long value;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        public boolean hasValue() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public long getValue() {
            return value;
        }

        /**
         * Always true once cached.
         */
        @Override
        public boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the size cache, then writes value under number 1 through T only when set.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.T(1, value);
            }
        }

        /**
         * Either 0 or the single field's size from n, cached after the first call.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .n(1, value);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            return newBuilder(this);
        }

        public static Builder newBuilder(Stamp prototype) {
            return new Builder().mergeFrom(prototype);
        }

        static {
            // Default: value 0, no bit.
            defaultInstance = new Stamp();
            defaultInstance.value = 0L;
        }

        /**
         * Mutable side of Stamp with one setter.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements StampOrBuilder {

            private Builder() {
            }

            private Builder resetFields() {
                super.clear();
                value = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return resetFields();
            }

            private Builder copy() {
                return create().mergeFrom(buildPartialMessage());
            }

            @Override
            public GeneratedMessageLite.Builder clone_2() {
                return copy();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public AbstractMessageLite.Builder mergeFrom_2(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public GeneratedMessageLite.Builder clear() {
                return resetFields();
            }

            @Override
            public MessageLite.Builder clone_3() {
                return copy();
            }

            @Override
            public AbstractMessageLite.Builder clone_4() {
                return copy();
            }

            @Override
            public Object clone() throws CloneNotSupportedException {
                return copy();
            }

            @Override
            public boolean isInitialized() {
                return true;
            }

            @Override
            public GeneratedMessageLite getDefaultInstanceForType() {
                return Stamp.getDefaultInstance();
            }

            @Override
            public MessageLite getDefaultInstanceForType_2() {
                return Stamp.getDefaultInstance();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite messageLite) {
                return mergeFrom((Stamp) messageLite);
            }

            @Override
            public MessageLite build() {
                return buildMessage();
            }

            public Stamp buildMessage() {
                Stamp result = buildPartialMessage();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result);
                }
                return result;
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialMessage();
            }

            /**
             * Copies the single bit and value.
             */
            public Stamp buildPartialMessage() {
                Stamp result = new Stamp(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.value = value;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Copies value when present; the default instance is skipped by reference.
             */
            public Builder mergeFrom(
                    Stamp other) {
                if (other
                        == Stamp.getDefaultInstance()) return this;
                if (other.hasValue()) {
                    setValue(other.getValue());
                }
                return this;
            }

            @Override
            public MessageLite.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            private Builder mergeFromStream(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.H();
                    switch (tag) {
                        case 0:
                            break;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                break;
                            } else {
                                continue;
                            }
                        }
                        // Tag 8 (field 1, wire type 0) is the only known tag, read with t.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            value = input.t();
                            continue;
                        }
                    }

                    break;
                }
                return this;
            }

            private int bitField0_;
            private long value;

            public Builder setValue(long value) {
                bitField0_ |= 0x00000001;
                this.value = value;

                return this;
            }

        }
    }

    /**
     * Shared view over Stamp and its builder.
     */
    public interface StampOrBuilder
            extends MessageLiteOrBuilder {

        @Override
        boolean isInitialized();

        MessageLite getDefaultInstanceForType_2();
    }

    /**
     * Single optional long, value (bit 0x1), with the same calls as Stamp: read with t, written
     * with T, sized with n.
     */
    public static final class Tick extends GeneratedMessageLite
            implements TickOrBuilder {
        private Tick(Builder builder) {
            super(builder);
        }

        private Tick() {
        }

        private static final Tick defaultInstance;

        public static Tick getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public MessageLite getDefaultInstanceForType_2() {
            return defaultInstance;
        }

        private int bitField0_;
        private long value;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        public boolean hasValue() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public long getValue() {
            return value;
        }

        /**
         * Always true once cached.
         */
        @Override
        public boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the cache, then writes value under number 1 only when set.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.T(1, value);
            }
        }

        /**
         * Either 0 or the one field's size, cached on first use.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .n(1, value);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            return newBuilder(this);
        }

        public static Builder newBuilder(Tick prototype) {
            return new Builder().mergeFrom(prototype);
        }

        static {
            // Default: value 0, no bit.
            defaultInstance = new Tick();
            defaultInstance.value = 0L;
        }

        /**
         * Mutable side of Tick with one setter.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements TickOrBuilder {

            private Builder() {
            }

            private Builder resetFields() {
                super.clear();
                value = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return resetFields();
            }

            private Builder copy() {
                return create().mergeFrom(buildPartialMessage());
            }

            @Override
            public GeneratedMessageLite.Builder clone_2() {
                return copy();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public AbstractMessageLite.Builder mergeFrom_2(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public GeneratedMessageLite.Builder clear() {
                return resetFields();
            }

            @Override
            public MessageLite.Builder clone_3() {
                return copy();
            }

            @Override
            public AbstractMessageLite.Builder clone_4() {
                return copy();
            }

            @Override
            public Object clone() throws CloneNotSupportedException {
                return copy();
            }

            @Override
            public boolean isInitialized() {
                return true;
            }

            @Override
            public GeneratedMessageLite getDefaultInstanceForType() {
                return Tick.getDefaultInstance();
            }

            @Override
            public MessageLite getDefaultInstanceForType_2() {
                return Tick.getDefaultInstance();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite messageLite) {
                return mergeFrom((Tick) messageLite);
            }

            @Override
            public MessageLite build() {
                return buildMessage();
            }

            public Tick buildMessage() {
                Tick result = buildPartialMessage();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result);
                }
                return result;
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialMessage();
            }

            /**
             * Copies the single bit and value into the message.
             */
            public Tick buildPartialMessage() {
                Tick result = new Tick(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.value = value;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Copies value through setValue when present.
             */
            public Builder mergeFrom(
                    Tick other) {
                if (other
                        == Tick.getDefaultInstance()) return this;
                if (other.hasValue()) {
                    setValue(other.getValue());
                }
                return this;
            }

            @Override
            public MessageLite.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            private Builder mergeFromStream(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.H();
                    switch (tag) {
                        case 0:
                            break;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                break;
                            } else {
                                continue;
                            }
                        }
                        // Tag 8, field 1 with wire type 0, read with t.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            value = input.t();
                            continue;
                        }
                    }

                    break;
                }
                return this;
            }

            private int bitField0_;
            private long value;

            public Builder setValue(long value) {
                bitField0_ |= 0x00000001;
                this.value = value;

                return this;
            }

        }
    }

    /**
     * Shared view over Tick and its builder.
     */
    public interface TickOrBuilder
            extends MessageLiteOrBuilder {

        @Override
        boolean isInitialized();

        MessageLite getDefaultInstanceForType_2();
    }

    /**
     * Message with optional timestamp (bit 0x1), optional int count (bit 0x2) and a repeated long
     * list, values, under number 3; it uses T, R and their size functions n, l and o rather than
     * the calls in Flagged.
     */
    public static final class IntLongs extends GeneratedMessageLite
            implements IntLongsOrBuilder {
        private IntLongs(Builder builder) {
            super(builder);
        }

        private IntLongs() {
        }

        private static final IntLongs defaultInstance;

        public static IntLongs getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public MessageLite getDefaultInstanceForType_2() {
            return defaultInstance;
        }

        /**
         * Message bits 0x1 and 0x2 only; list ownership lives in the builder's 0x4.
         */
        private int bitField0_;
        private long timestamp;
        private int count;
        private List<Long> values;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        public boolean hasTimestamp() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public long getTimestamp() {
            return timestamp;
        }

        public boolean hasCount() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public int getCount() {
            return count;
        }

        /**
         * Always true once cached.
         */
        @Override
        public boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Writes timestamp (1) and count (2) when set, then each element under number 3 with
            // T.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.T(1, timestamp);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.R(2, count);
            }
            for (int i = 0; i < values.size(); i++) {
                output.T(3, values.get(i));
            }
        }

        /**
         * Adds the two scalars, the o result for each element, and one tag byte per element.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .n(1, timestamp);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .l(2, count);
            }
            {
                int dataSize = 0;
                for (int i = 0; i < values.size(); i++) {
                    dataSize += CodedOutputStream
                            .o(values.get(i));
                }
                size += dataSize;
                // Tag 24 (field 3, varint) fits in one byte. Example: four elements whose o
                // results are all 1 add 4 + 4 = 8.
                size += 1 * values.size();
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            return newBuilder(this);
        }

        public static Builder newBuilder(IntLongs prototype) {
            return new Builder().mergeFrom(prototype);
        }

        static {
            // Default: zero scalars, no bits, empty list.
            defaultInstance = new IntLongs();
            defaultInstance.timestamp = 0L;
            defaultInstance.count = 0;
            defaultInstance.values =
                    Collections.emptyList();
        }

        /**
         * Mutable side of IntLongs; 0x1 and 0x2 are presence bits, 0x4 marks an owned list.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements IntLongsOrBuilder {

            private Builder() {
            }

            /**
             * Resets all three fields and bits.
             */
            private Builder resetFields() {
                super.clear();
                timestamp = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                count = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                values = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return resetFields();
            }

            private Builder copy() {
                return create().mergeFrom(buildPartialMessage());
            }

            @Override
            public GeneratedMessageLite.Builder clone_2() {
                return copy();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public AbstractMessageLite.Builder mergeFrom_2(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public GeneratedMessageLite.Builder clear() {
                return resetFields();
            }

            @Override
            public MessageLite.Builder clone_3() {
                return copy();
            }

            @Override
            public AbstractMessageLite.Builder clone_4() {
                return copy();
            }

            @Override
            public Object clone() throws CloneNotSupportedException {
                return copy();
            }

            @Override
            public boolean isInitialized() {
                return true;
            }

            @Override
            public GeneratedMessageLite getDefaultInstanceForType() {
                return IntLongs.getDefaultInstance();
            }

            @Override
            public MessageLite getDefaultInstanceForType_2() {
                return IntLongs.getDefaultInstance();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite messageLite) {
                return mergeFrom((IntLongs) messageLite);
            }

            @Override
            public MessageLite build() {
                return buildMessage();
            }

            public IntLongs buildMessage() {
                IntLongs result = buildPartialMessage();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result);
                }
                return result;
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialMessage();
            }

            /**
             * Copies both scalar bits and values, freezes an owned list, and shares it with the
             * message.
             */
            public IntLongs buildPartialMessage() {
                IntLongs result = new IntLongs(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.timestamp = timestamp;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.count = count;
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    values = Collections.unmodifiableList(values);
                    bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.values = values;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Scalars overwrite through setters; non-empty lists are adopted or appended after an
             * ownership copy.
             */
            public Builder mergeFrom(
                    IntLongs other) {
                if (other
                        == IntLongs.getDefaultInstance()) return this;
                if (other.hasTimestamp()) {
                    setTimestamp(other.getTimestamp());
                }
                if (other.hasCount()) {
                    setCount(other.getCount());
                }
                if (!other.values.isEmpty()) {
                    if (values.isEmpty()) {
                        values = other.values;
                        bitField0_ = (bitField0_ & ~0x00000004);
                    } else {
                        ensureValuesIsMutable();
                        values.addAll(other.values);
                    }

                }
                return this;
            }

            @Override
            public MessageLite.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            /**
             * Tags 24 and 26 feed the same list, singly and packed, in arrival order.
             */
            private Builder mergeFromStream(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.H();
                    switch (tag) {
                        case 0:
                            break;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                break;
                            } else {
                                continue;
                            }
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            timestamp = input.t();
                            continue;
                        }
                        // Tag 16 is field 2 with wire type 0, read with s into count.
                        case 16: {
                            bitField0_ |= 0x00000002;
                            count = input.s();
                            continue;
                        }
                        case 24: {
                            ensureValuesIsMutable();
                            values.add(input.t());
                            continue;
                        }
                        // Tag 26, field 3 with wire type 2, reads elements with t while d() is
                        // positive, between j and i.
                        case 26: {
                            // packed encoding
                            int length = input.j(input.z());
                            while (input.d() > 0) {
                                long item = input.t();
                                ensureValuesIsMutable();
                                values.add(item);
                            }
                            input.i(length);
                            continue;
                        }
                    }

                    break;
                }
                return this;
            }

            private int bitField0_;
            private long timestamp;

            public Builder setTimestamp(long value) {
                bitField0_ |= 0x00000001;
                timestamp = value;

                return this;
            }

            private int count;

            public Builder setCount(int value) {
                bitField0_ |= 0x00000002;
                count = value;

                return this;
            }

            private List<Long> values =
                    Collections.emptyList();

            /**
             * Copy-on-write guard keyed on bit 0x4.
             */
            private void ensureValuesIsMutable() {
                if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                    values = new ArrayList<>(values);
                    bitField0_ |= 0x00000004;
                }
            }

            /**
             * Ensures ownership, then appends every element of the iterable.
             */
            public Builder addAllValues(
                    Iterable<? extends Long> values) {
                ensureValuesIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, this.values);
                return this;
            }

        }
    }

    /**
     * Shared view over IntLongs and its builder.
     */
    public interface IntLongsOrBuilder
            extends MessageLiteOrBuilder {

        @Override
        boolean isInitialized();

        MessageLite getDefaultInstanceForType_2();
    }

    /**
     * Same fields, bits, tags and calls as IntLongs, but a distinct class, so
     * mergeFrom(GeneratedMessageLite) on either builder throws ClassCastException for an instance
     * of the other.
     */
    public static final class IntLongsAlt extends GeneratedMessageLite
            implements IntLongsAltOrBuilder {
        private IntLongsAlt(Builder builder) {
            super(builder);
        }

        private IntLongsAlt() {
        }

        private static final IntLongsAlt defaultInstance;

        public static IntLongsAlt getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public MessageLite getDefaultInstanceForType_2() {
            return defaultInstance;
        }

        /**
         * Same bit layout as IntLongs: 0x1 timestamp, 0x2 count; the list has none.
         */
        private int bitField0_;
        private long timestamp;
        private int count;
        private List<Long> values;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        public boolean hasTimestamp() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public long getTimestamp() {
            return timestamp;
        }

        public boolean hasCount() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public int getCount() {
            return count;
        }

        /**
         * Always true once cached.
         */
        @Override
        public boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the cache, then writes the present scalars and every list element under number
            // 3.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.T(1, timestamp);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.R(2, count);
            }
            for (int i = 0; i < values.size(); i++) {
                output.T(3, values.get(i));
            }
        }

        /**
         * Same sizing as IntLongs, one extra byte per list element for tag 24.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .n(1, timestamp);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .l(2, count);
            }
            {
                int dataSize = 0;
                for (int i = 0; i < values.size(); i++) {
                    dataSize += CodedOutputStream
                            .o(values.get(i));
                }
                size += dataSize;
                size += 1 * values.size();
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            return newBuilder(this);
        }

        public static Builder newBuilder(
                IntLongsAlt prototype) {
            return new Builder().mergeFrom(prototype);
        }

        static {
            // Default: zero scalars, no bits, empty list.
            defaultInstance = new IntLongsAlt();
            defaultInstance.timestamp = 0L;
            defaultInstance.count = 0;
            defaultInstance.values =
                    Collections.emptyList();
        }

        /**
         * Mutable side of IntLongsAlt; bit 0x4 marks an owned list.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements IntLongsAltOrBuilder {

            private Builder() {
            }

            /**
             * Resets all three fields and their bits.
             */
            private Builder resetFields() {
                super.clear();
                timestamp = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                count = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                values = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return resetFields();
            }

            private Builder copy() {
                return create().mergeFrom(buildPartialMessage());
            }

            @Override
            public GeneratedMessageLite.Builder clone_2() {
                return copy();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public AbstractMessageLite.Builder mergeFrom_2(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public GeneratedMessageLite.Builder clear() {
                return resetFields();
            }

            @Override
            public MessageLite.Builder clone_3() {
                return copy();
            }

            @Override
            public AbstractMessageLite.Builder clone_4() {
                return copy();
            }

            @Override
            public Object clone() throws CloneNotSupportedException {
                return copy();
            }

            @Override
            public boolean isInitialized() {
                return true;
            }

            @Override
            public GeneratedMessageLite getDefaultInstanceForType() {
                return IntLongsAlt.getDefaultInstance();
            }

            @Override
            public MessageLite getDefaultInstanceForType_2() {
                return IntLongsAlt.getDefaultInstance();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite messageLite) {
                return mergeFrom((IntLongsAlt) messageLite);
            }

            @Override
            public MessageLite build() {
                return buildMessage();
            }

            public IntLongsAlt buildMessage() {
                IntLongsAlt result = buildPartialMessage();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result);
                }
                return result;
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialMessage();
            }

            /**
             * Copies both scalar bits, freezes an owned list and shares it with the message.
             */
            public IntLongsAlt buildPartialMessage() {
                IntLongsAlt result = new IntLongsAlt(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.timestamp = timestamp;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.count = count;
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    values = Collections.unmodifiableList(values);
                    bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.values = values;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Scalars overwrite; lists are adopted when this builder's is empty, appended
             * otherwise. Example: [] merged with [7, 8] adopts [7, 8] without copying.
             */
            public Builder mergeFrom(IntLongsAlt other) {
                if (other == IntLongsAlt.getDefaultInstance()) return this;
                if (other.hasTimestamp()) {
                    setTimestamp(other.getTimestamp());
                }
                if (other.hasCount()) {
                    setCount(other.getCount());
                }
                if (!other.values.isEmpty()) {
                    if (values.isEmpty()) {
                        values = other.values;
                        bitField0_ = (bitField0_ & ~0x00000004);
                    } else {
                        ensureValuesIsMutable();
                        values.addAll(other.values);
                    }

                }
                return this;
            }

            @Override
            public MessageLite.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            /**
             * Parses the same tags as IntLongs into this type's builder.
             */
            private Builder mergeFromStream(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.H();
                    switch (tag) {
                        case 0:
                            break;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                break;
                            } else {
                                continue;
                            }
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            timestamp = input.t();
                            continue;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            count = input.s();
                            continue;
                        }
                        case 24: {
                            ensureValuesIsMutable();
                            values.add(input.t());
                            continue;
                        }
                        // Packed form of field 3, bracketed by the j and i calls.
                        case 26: {
                            // packed encoding
                            int length = input.j(input.z());
                            while (input.d() > 0) {
                                long item = input.t();
                                ensureValuesIsMutable();
                                values.add(item);
                            }
                            input.i(length);
                            continue;
                        }
                    }

                    break;
                }
                return this;
            }

            private int bitField0_;
            private long timestamp;

            public Builder setTimestamp(long value) {
                bitField0_ |= 0x00000001;
                timestamp = value;

                return this;
            }

            private int count;

            public Builder setCount(int value) {
                bitField0_ |= 0x00000002;
                count = value;

                return this;
            }

            private List<Long> values =
                    Collections.emptyList();

            /**
             * Copy-on-write guard keyed on bit 0x4.
             */
            private void ensureValuesIsMutable() {
                if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                    values = new ArrayList<>(values);
                    bitField0_ |= 0x00000004;
                }
            }

            /**
             * Ensures ownership, then appends the iterable's elements.
             */
            public Builder addAllValues(
                    Iterable<? extends Long> values) {
                ensureValuesIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, this.values);
                return this;
            }

        }
    }

    /**
     * Shared view over IntLongsAlt and its builder.
     */
    public interface IntLongsAltOrBuilder
            extends MessageLiteOrBuilder {

        @Override
        boolean isInitialized();

        MessageLite getDefaultInstanceForType_2();
    }

    /**
     * Single optional long, value (bit 0x1), with the same read, write and size calls as Stamp and
     * Tick.
     */
    public static final class Sequence extends GeneratedMessageLite
            implements SequenceOrBuilder {
        private Sequence(Builder builder) {
            super(builder);
        }

        private Sequence() {
        }

        private static final Sequence defaultInstance;

        public static Sequence getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public MessageLite getDefaultInstanceForType_2() {
            return defaultInstance;
        }

        private int bitField0_;
        private long value;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        public boolean hasValue() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public long getValue() {
            return value;
        }

        /**
         * Always true once cached.
         */
        @Override
        public boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the cache, then writes value under number 1 only when present.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.T(1, value);
            }
        }

        /**
         * Either 0 or the single field's size, cached after the first call.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .n(1, value);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            return newBuilder(this);
        }

        public static Builder newBuilder(Sequence prototype) {
            return new Builder().mergeFrom(prototype);
        }

        static {
            // Default: value 0, no bit.
            defaultInstance = new Sequence();
            defaultInstance.value = 0L;
        }

        /**
         * Mutable side of Sequence with one setter.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements SequenceOrBuilder {

            private Builder() {
            }

            private Builder resetFields() {
                super.clear();
                value = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return resetFields();
            }

            private Builder copy() {
                return create().mergeFrom(buildPartialMessage());
            }

            @Override
            public GeneratedMessageLite.Builder clone_2() {
                return copy();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public AbstractMessageLite.Builder mergeFrom_2(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public GeneratedMessageLite.Builder clear() {
                return resetFields();
            }

            @Override
            public MessageLite.Builder clone_3() {
                return copy();
            }

            @Override
            public AbstractMessageLite.Builder clone_4() {
                return copy();
            }

            @Override
            public Object clone() throws CloneNotSupportedException {
                return copy();
            }

            @Override
            public boolean isInitialized() {
                return true;
            }

            @Override
            public GeneratedMessageLite getDefaultInstanceForType() {
                return Sequence.getDefaultInstance();
            }

            @Override
            public MessageLite getDefaultInstanceForType_2() {
                return Sequence.getDefaultInstance();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite messageLite) {
                return mergeFrom((Sequence) messageLite);
            }

            @Override
            public MessageLite build() {
                return buildMessage();
            }

            public Sequence buildMessage() {
                Sequence result = buildPartialMessage();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result);
                }
                return result;
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialMessage();
            }

            /**
             * Copies the single bit and value.
             */
            public Sequence buildPartialMessage() {
                Sequence result = new Sequence(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.value = value;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Copies value when present; merging the default is skipped.
             */
            public Builder mergeFrom(
                    Sequence other) {
                if (other
                        == Sequence.getDefaultInstance()) return this;
                if (other.hasValue()) {
                    setValue(other.getValue());
                }
                return this;
            }

            @Override
            public MessageLite.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            private Builder mergeFromStream(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.H();
                    switch (tag) {
                        case 0:
                            break;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                break;
                            } else {
                                continue;
                            }
                        }
                        // Tag 8, field 1 with wire type 0, read with t.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            value = input.t();
                            continue;
                        }
                    }

                    break;
                }
                return this;
            }

            private int bitField0_;
            private long value;

            public Builder setValue(long value) {
                bitField0_ |= 0x00000001;
                this.value = value;

                return this;
            }

        }
    }

    /**
     * Shared view over Sequence and its builder.
     */
    public interface SequenceOrBuilder
            extends MessageLiteOrBuilder {

        @Override
        boolean isInitialized();

        MessageLite getDefaultInstanceForType_2();
    }

    /**
     * Message with seven optional fields: key and name (byte strings), type and code (ints),
     * sequence (long), level (int) and body (byte string), using bits 0x1 through 0x40 in that
     * order.
     */
    public static final class Envelope extends GeneratedMessageLite
            implements EnvelopeOrBuilder {
        private Envelope(Builder builder) {
            super(builder);
        }

        private Envelope() {
        }

        private static final Envelope defaultInstance;

        public static Envelope getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public MessageLite getDefaultInstanceForType_2() {
            return defaultInstance;
        }

        /**
         * Bit layout: 0x1 key, 0x2 name, 0x4 type, 0x8 code, 0x10 sequence, 0x20 level, 0x40 body.
         */
        private int bitField0_;
        private ByteString key;
        private ByteString name;
        private int type;
        private int code;
        private long sequence;
        private int level;
        private ByteString body;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        public boolean hasKey() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public ByteString getKey() {
            return key;
        }

        public boolean hasName() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public ByteString getName() {
            return name;
        }

        public boolean hasType() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public int getType() {
            return type;
        }

        public boolean hasCode() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public int getCode() {
            return code;
        }

        public boolean hasSequence() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public long getSequence() {
            return sequence;
        }

        public boolean hasLevel() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        public int getLevel() {
            return level;
        }

        public boolean hasBody() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        public ByteString getBody() {
            return body;
        }

        /**
         * Always true once cached.
         */
        @Override
        public boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Writes each present field in number order 1 to 7; ints go through R, sequence
            // through T and byte strings through P.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.P(1, key);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.P(2, name);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.R(3, type);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.R(4, code);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.T(5, sequence);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.R(6, level);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.P(7, body);
            }
        }

        /**
         * Sums the present fields' contributions and caches the total; e.g. an Envelope with only
         * body set is sized by the body term alone.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .d(1, key);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .d(2, name);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .l(3, type);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .l(4, code);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .n(5, sequence);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .l(6, level);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .d(7, body);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            return newBuilder(this);
        }

        public static Builder newBuilder(Envelope prototype) {
            return new Builder().mergeFrom(prototype);
        }

        static {
            // Default: every field at zero or ByteString.c, no bits set.
            defaultInstance = new Envelope();
            defaultInstance.key = ByteString.c;
            defaultInstance.name = ByteString.c;
            defaultInstance.type = 0;
            defaultInstance.code = 0;
            defaultInstance.sequence = 0L;
            defaultInstance.level = 0;
            defaultInstance.body = ByteString.c;
        }

        /**
         * Mutable side of Envelope; it has setters for key, name, type, code and body, while
         * sequence and level are set only by mergeFrom and the parser.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements EnvelopeOrBuilder {

            private Builder() {
            }

            /**
             * Resets the seven fields, clearing each one's bit right after its value.
             */
            private Builder resetFields() {
                super.clear();
                key = ByteString.c;
                bitField0_ = (bitField0_ & ~0x00000001);
                name = ByteString.c;
                bitField0_ = (bitField0_ & ~0x00000002);
                type = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                code = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                sequence = 0L;
                bitField0_ = (bitField0_ & ~0x00000010);
                level = 0;
                bitField0_ = (bitField0_ & ~0x00000020);
                body = ByteString.c;
                bitField0_ = (bitField0_ & ~0x00000040);
                return this;
            }

            @Override
            public MessageLite.Builder clear_2() {
                return resetFields();
            }

            private Builder copy() {
                return create().mergeFrom(buildPartialMessage());
            }

            @Override
            public GeneratedMessageLite.Builder clone_2() {
                return copy();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public AbstractMessageLite.Builder mergeFrom_2(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public GeneratedMessageLite.Builder clear() {
                return resetFields();
            }

            @Override
            public MessageLite.Builder clone_3() {
                return copy();
            }

            @Override
            public AbstractMessageLite.Builder clone_4() {
                return copy();
            }

            @Override
            public Object clone() throws CloneNotSupportedException {
                return copy();
            }

            @Override
            public boolean isInitialized() {
                return true;
            }

            @Override
            public GeneratedMessageLite getDefaultInstanceForType() {
                return Envelope.getDefaultInstance();
            }

            @Override
            public MessageLite getDefaultInstanceForType_2() {
                return Envelope.getDefaultInstance();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite messageLite) {
                return mergeFrom((Envelope) messageLite);
            }

            @Override
            public MessageLite build() {
                return buildMessage();
            }

            public Envelope buildMessage() {
                Envelope result = buildPartialMessage();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result);
                }
                return result;
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialMessage();
            }

            /**
             * Copies each of the seven bits and values in declaration order into the new message.
             */
            public Envelope buildPartialMessage() {
                Envelope result = new Envelope(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.key = key;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.name = name;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.type = type;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.code = code;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.sequence = sequence;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.level = level;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.body = body;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Present fields overwrite this builder's values; five go through setters, while
             * sequence and level are assigned directly because they have no setter.
             */
            public Builder mergeFrom(
                    Envelope other) {
                if (other
                        == Envelope.getDefaultInstance()) return this;
                if (other.hasKey()) {
                    setKey(other.getKey());
                }
                if (other.hasName()) {
                    setName(other.getName());
                }
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasCode()) {
                    setCode(other.getCode());
                }
                // Sets bit 0x10 and the value directly, matching what a setter would do.
                if (other.hasSequence()) {
                    long value = other.getSequence();
                    bitField0_ |= 0x00000010;
                    sequence = value;
                }
                // Same direct assignment for level with bit 0x20.
                if (other.hasLevel()) {
                    int value = other.getLevel();
                    bitField0_ |= 0x00000020;
                    level = value;
                }
                if (other.hasBody()) {
                    setBody(other.getBody());
                }
                return this;
            }

            @Override
            public MessageLite.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            /**
             * Seven known tags, one per field; repeats overwrite, and tag 0 or a declined unknown
             * tag ends the loop.
             */
            private Builder mergeFromStream(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.H();
                    switch (tag) {
                        case 0:
                            break;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                break;
                            } else {
                                continue;
                            }
                        }
                        // Tags 10 and 18 are fields 1 and 2 with wire type 2, for key and name.
                        case 10: {
                            bitField0_ |= 0x00000001;
                            key = input.l();
                            continue;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            name = input.l();
                            continue;
                        }
                        // Tags 24, 32 and 48 are fields 3, 4 and 6 with wire type 0, read with s
                        // into type, code and level.
                        case 24: {
                            bitField0_ |= 0x00000004;
                            type = input.s();
                            continue;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            code = input.s();
                            continue;
                        }
                        // Tag 40 is field 5, wire type 0 (5<<3 | 0), read with t into sequence.
                        case 40: {
                            bitField0_ |= 0x00000010;
                            sequence = input.t();
                            continue;
                        }
                        case 48: {
                            bitField0_ |= 0x00000020;
                            level = input.s();
                            continue;
                        }
                        // Tag 58 is field 7 with wire type 2 (7<<3 | 2), the body bytes.
                        case 58: {
                            bitField0_ |= 0x00000040;
                            body = input.l();
                            continue;
                        }
                    }

                    break;
                }
                return this;
            }

            private int bitField0_;
            private ByteString key = ByteString.c;

            /**
             * Throws on null before changing any state; setName and setBody below follow the same
             * order.
             */
            public Builder setKey(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                key = value;

                return this;
            }

            private ByteString name = ByteString.c;

            public Builder setName(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                name = value;

                return this;
            }

            private int type;

            public Builder setType(int value) {
                bitField0_ |= 0x00000004;
                type = value;

                return this;
            }

            private int code;

            public Builder setCode(int value) {
                bitField0_ |= 0x00000008;
                code = value;

                return this;
            }

            /**
             * Has no setter; only mergeFrom and the parser write it, each also setting bit 0x10.
             */
            private long sequence;

            /**
             * Also has no setter; written only by mergeFrom and the parser, together with bit
             * 0x20.
             */
            private int level;

            private ByteString body = ByteString.c;

            public Builder setBody(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                body = value;

                return this;
            }

        }
    }

    /**
     * Shared view over Envelope and its builder.
     */
    public interface EnvelopeOrBuilder
            extends MessageLiteOrBuilder {

        @Override
        boolean isInitialized();

        MessageLite getDefaultInstanceForType_2();
    }
}
