/*
 * Defines four small protobuf-lite message types, ReceiptStatus, Timestamp, Envelope and Counter,
 * each with a nested builder. Data reaches a message only through its builder: from setters where
 * the builder has them, from another message through mergeFromMessage, or from a CodedInputStream
 * through mergeFromStream. buildInternal then copies the values and presence bits into a new
 * message object. Each message records which fields were set in a bitField, and getSerializedSize
 * and writeTo handle only those fields, with the size cached behind a -1 sentinel. A static
 * default instance with no bits set is the empty message, and merges recognise it by identity and
 * skip it.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.jpush.AbstractMessageLite;
import com.google.protobuf.jpush.CodedInputStream;
import com.google.protobuf.jpush.CodedOutputStream;
import com.google.protobuf.jpush.ExtensionRegistryLite;
import com.google.protobuf.jpush.GeneratedMessageLite;
import com.google.protobuf.jpush.MessageLite;
import com.google.protobuf.jpush.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class ProtocolMessage {

    /**
     * Read-side contract shared by a message and its builder: getDefaultInstanceForType_2 yields
     * the empty prototype, and isInitialized reports whether the object may be built without
     * missing required data.
     */
    public interface ReceiptOrBuilder extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        @Override
        boolean isInitialized();
    }

    public interface ExtraOrBuilder extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        @Override
        boolean isInitialized();
    }

    /**
     * Four optional boolean flags: read, delivered, sent and revoked, using field numbers 1 to 4
     * and presence bits 1, 2, 4 and 8. The values are set only through ReceiptStatusBuilder.
     */
    public static final class ReceiptStatus extends GeneratedMessageLite implements ReceiptStatusOrBuilder {
        /**
         * Created during class initialisation with bitField 0, so every has* method returns false
         * on it and it serializes to zero bytes. mergeFromMessage compares against this exact
         * object to skip work.
         */
        private static final ReceiptStatus defaultInstance = new ReceiptStatus();
        /**
         * Bit 1 marks read, 2 delivered, 4 sent and 8 revoked. A set bit means the field was given
         * a value, even a false one: after setSent(false), hasSent is true and the flag is still
         * written out.
         */
        private int bitField;
        private boolean delivered;
        private boolean read;
        private boolean revoked;
        private boolean sent;
        /**
         * Cached answer of isInitialized: -1 means not yet computed and 1 means true.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Cached encoded length, with -1 meaning not computed. Keeping the cache is valid because
         * no shown code changes a message's fields after buildInternal has returned it.
         */
        private int memoizedSerializedSize = -1;

        static {
            // These match Java's defaults for boolean fields. bitField stays 0, so none of the
            // four flags counts as present.
            defaultInstance.read = false;
            defaultInstance.delivered = false;
            defaultInstance.sent = false;
            defaultInstance.revoked = false;
        }

        /**
         * Used only to create defaultInstance, which has no builder behind it.
         */
        private ReceiptStatus() {
        }

        /**
         * Passes the builder to GeneratedMessageLite. The field values themselves are copied
         * afterwards by buildInternal.
         */
        private ReceiptStatus(ReceiptStatusBuilder builder) {
            super(builder);
        }

        /**
         * The byte argument only selects this package-visible overload, which buildInternal calls.
         * Its value is ignored.
         */
        ReceiptStatus(ReceiptStatusBuilder builder, byte ignored) {
            this(builder);
        }

        /**
         * Returns a builder preloaded with the prototype's present fields. Passing the default
         * instance yields an empty builder, because mergeFromMessage returns at once for it.
         */
        public static ReceiptStatusBuilder newBuilderFrom(ReceiptStatus prototype) {
            return ReceiptStatusBuilder.create().mergeFromMessage(prototype);
        }

        public static ReceiptStatus getDefaultInstance() {
            return defaultInstance;
        }

        public static ReceiptStatusBuilder newBuilder() {
            return ReceiptStatusBuilder.create();
        }

        /**
         * getRead returns false both when read was never set and when it was set to false. Callers
         * need hasRead to tell the two cases apart.
         */
        public final boolean hasRead() {
            return (this.bitField & 1) == 1;
        }

        public final boolean getRead() {
            return this.read;
        }

        public final boolean hasDelivered() {
            return (this.bitField & 2) == 2;
        }

        public final boolean getDelivered() {
            return this.delivered;
        }

        public final boolean hasSent() {
            return (this.bitField & 4) == 4;
        }

        public final boolean getSent() {
            return this.sent;
        }

        @Override
        public final MessageLite getDefaultInstanceForType_2() {
            return defaultInstance;
        }

        @Override
        public final int getSerializedSize() {
            // A cached value of 0 is valid and is returned too. Only -1 forces the computation
            // below.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            // Only present fields add bytes. Under protobuf's encoding a bool field costs one tag
            // byte plus one value byte, so read and sent together give 2 + 2 = 4, all four flags
            // give 8, and the default instance gives 0.
            int size2 = (this.bitField & 1) == 1 ? 0 + CodedOutputStream.computeBoolSize(1, this.read) : 0;
            if ((this.bitField & 2) == 2) {
                size2 += CodedOutputStream.computeBoolSize(2, this.delivered);
            }
            if ((this.bitField & 4) == 4) {
                size2 += CodedOutputStream.computeBoolSize(3, this.sent);
            }
            if ((this.bitField & 8) == 8) {
                size2 += CodedOutputStream.computeBoolSize(4, this.revoked);
            }
            // Later calls, including the one at the start of writeTo, return this stored value
            // without recomputing it.
            this.memoizedSerializedSize = size2;
            return size2;
        }

        public final boolean hasRevoked() {
            return (this.bitField & 8) == 8;
        }

        public final boolean getRevoked() {
            return this.revoked;
        }

        @Override
        public final boolean isInitialized() {
            // No field here is required, so the cache always resolves to 1 and the method returns
            // true.
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final MessageLite.Builder newBuilderForType() {
            return ReceiptStatusBuilder.create();
        }

        /**
         * Returns a fresh builder holding this message's present fields. Editing that builder
         * never changes this message.
         */
        @Override
        public final MessageLite.Builder toBuilder() {
            return ReceiptStatusBuilder.create().mergeFromMessage(this);
        }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            // Delegates Java serialization replacement to GeneratedMessageLite.
            return super.writeReplace();
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size cache before any bytes are written. The returned value itself is not
            // used here.
            getSerializedSize();
            // Fields are written in field-number order, 1 to 4, and each is guarded by the same
            // bit test that getSerializedSize used. This keeps the written bytes consistent with
            // the cached size.
            if ((this.bitField & 1) == 1) {
                output.writeBool(1, this.read);
            }
            if ((this.bitField & 2) == 2) {
                output.writeBool(2, this.delivered);
            }
            if ((this.bitField & 4) == 4) {
                output.writeBool(3, this.sent);
            }
            if ((this.bitField & 8) == 8) {
                output.writeBool(4, this.revoked);
            }
        }

        /**
         * Mutable mirror of ReceiptStatus, with its own bitField using the same bit layout.
         * Setters and merges mark a field's bit, clearFields unmarks it, and buildInternal copies
         * the state into a new message.
         */
        public static final class ReceiptStatusBuilder extends com.google.protobuf.jpush.GeneratedMessageLite.Builder implements ReceiptStatusOrBuilder {
            private int bitField;
            private boolean read;
            private boolean delivered;
            private boolean sent;
            private boolean revoked;

            private ReceiptStatusBuilder() {
            }

            // Reads tagged fields until the end of input or a field that cannot be parsed.
            private ReceiptStatusBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    // The int from input.H() selects the branch. A value of 0 ends the merge and
                    // returns this builder.
                    int tag = input.H();
                    switch (tag) {
                        case 0:
                            return this;
                        // The case values follow protobuf's tag layout, which is field number
                        // times 8 plus wire type 0. So 8, 16, 24 and 32 match fields 1 to 4. If a
                        // field appears twice, the later value overwrites the earlier one.
                        case 8:
                            // The presence bit is set before the value is stored, so even a false
                            // value counts as set.
                            this.bitField |= 1;
                            this.read = input.k();
                            break;
                        case 16:
                            this.bitField |= 2;
                            this.delivered = input.k();
                            break;
                        case 24:
                            this.bitField |= 4;
                            this.sent = input.k();
                            break;
                        case 32:
                            this.bitField |= 8;
                            this.revoked = input.k();
                            break;
                        // Any other int goes to parseUnknownField. A true result continues the
                        // loop. A false result stops it, and the builder keeps whatever fields
                        // were read before that point.
                        default:
                            if (parseUnknownField(input, extensionRegistry, tag)) {
                                break;
                            } else {
                                return this;
                            }
                    }
                }
            }

            /**
             * Shared factory behind newBuilder, newBuilderFrom, newBuilderForType and toBuilder.
             */
            static ReceiptStatusBuilder create() {
                return new ReceiptStatusBuilder();
            }

            /**
             * Resets each value and masks off its bit. In two's complement, -2, -3, -5 and -9 are
             * ~1, ~2, ~4 and ~8, so a bitField of 15 becomes 14, then 12, then 8, then 0.
             */
            private ReceiptStatusBuilder clearFields() {
                super.clear();
                this.read = false;
                this.bitField &= -2;
                this.delivered = false;
                this.bitField &= -3;
                this.sent = false;
                this.bitField &= -5;
                this.revoked = false;
                this.bitField &= -9;
                return this;
            }

            /**
             * Takes a snapshot with buildInternal and merges it into a fresh builder.
             * buildInternal always creates a new object, so the default-instance identity check
             * never skips it, and both values and presence bits carry over.
             */
            private ReceiptStatusBuilder copy() {
                return new ReceiptStatusBuilder().mergeFromMessage(buildInternal());
            }

            /**
             * Only fields present in other overwrite this builder; absent fields leave it
             * untouched. Example: a builder with read=true (bit 1) merged with a message holding
             * only delivered=true (bit 2) ends with bitField 3 and both flags true.
             */
            public final ReceiptStatusBuilder mergeFromMessage(ReceiptStatus other) {
                // This is an identity comparison, not an equality test. A separately built message
                // with no bits set still falls through, but it changes nothing.
                if (other == ReceiptStatus.getDefaultInstance()) {
                    return this;
                }
                if (other.hasRead()) {
                    setRead(other.getRead());
                }
                if (other.hasDelivered()) {
                    setDelivered(other.getDelivered());
                }
                if (other.hasSent()) {
                    setSent(other.getSent());
                }
                // Sets bit 8 and the value directly, which has the same effect as the setter
                // pattern used for the other three flags.
                if (other.hasRevoked()) {
                    boolean revoked2 = other.getRevoked();
                    this.bitField |= 8;
                    this.revoked = revoked2;
                }
                return this;
            }

            /**
             * Marks bit 1 and stores the value. Setters return this, so calls can be chained.
             */
            public final ReceiptStatusBuilder setRead(boolean value) {
                this.bitField |= 1;
                this.read = value;
                return this;
            }

            /**
             * ReceiptStatus.isInitialized resolves to true on every path shown, so the new message
             * is returned.
             */
            public final ReceiptStatus buildChecked() {
                ReceiptStatus result = buildInternal();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
            }

            public final ReceiptStatusBuilder setDelivered(boolean value) {
                this.bitField |= 2;
                this.delivered = value;
                return this;
            }

            /**
             * Creates a new message on every call. All four values are copied whether or not their
             * bits are set, but only the set bits pass into the result. Example: after
             * setSent(true) alone, the result has bitField 4, hasSent true and hasRead false.
             */
            public final ReceiptStatus buildInternal() {
                ReceiptStatus result = new ReceiptStatus(this, (byte) 0);
                int from_bitField = this.bitField;
                // Starts the result's presence mask from bit 1, then ORs in bits 2, 4 and 8 as
                // each is found set in the builder.
                int to_bitField = (from_bitField & 1) == 1 ? 1 : 0;
                result.read = this.read;
                if ((from_bitField & 2) == 2) {
                    to_bitField |= 2;
                }
                result.delivered = this.delivered;
                if ((from_bitField & 4) == 4) {
                    to_bitField |= 4;
                }
                result.sent = this.sent;
                if ((from_bitField & 8) == 8) {
                    to_bitField |= 8;
                }
                result.revoked = this.revoked;
                result.bitField = to_bitField;
                return result;
            }

            /**
             * build performs the initialization check through buildChecked, while buildPartial
             * returns the unchecked result of buildInternal.
             */
            @Override
            public final MessageLite build() {
                return buildChecked();
            }

            @Override
            public final MessageLite buildPartial() {
                return buildInternal();
            }

            public final ReceiptStatusBuilder setSent(boolean value) {
                this.bitField |= 4;
                this.sent = value;
                return this;
            }

            /**
             * Both clear entry points route to clearFields, so either one resets values and
             * presence bits the same way.
             */
            @Override
            public final com.google.protobuf.jpush.GeneratedMessageLite.Builder clear() {
                return clearFields();
            }

            @Override
            public final MessageLite.Builder clear_2() {
                return clearFields();
            }

            /**
             * All four clone variants return copy(): an independent builder with the same values
             * and bits.
             */
            @Override
            public final AbstractMessageLite.Builder clone_4() {
                return copy();
            }

            @Override
            public final com.google.protobuf.jpush.GeneratedMessageLite.Builder clone_2() {
                return copy();
            }

            @Override
            public final MessageLite.Builder clone_3() {
                return copy();
            }

            @Override
            public final Object clone() throws CloneNotSupportedException {
                return copy();
            }

            @Override
            public final GeneratedMessageLite getDefaultInstanceForType() {
                return ReceiptStatus.getDefaultInstance();
            }

            @Override
            public final MessageLite getDefaultInstanceForType_2() {
                return ReceiptStatus.getDefaultInstance();
            }

            /**
             * The builder has no required fields to check, so it always reports true.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Both stream overloads delegate to mergeFromStream, so they parse in exactly the same
             * way.
             */
            @Override
            public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            /**
             * The cast throws ClassCastException if the argument is not a ReceiptStatus.
             */
            @Override
            public final com.google.protobuf.jpush.GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
                return mergeFromMessage((ReceiptStatus) message);
            }

            @Override
            public final MessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }
        }
    }

    /**
     * Implemented by both ReceiptStatus and ReceiptStatusBuilder.
     */
    public interface ReceiptStatusOrBuilder extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        @Override
        boolean isInitialized();
    }

    /**
     * Holds one optional long, millis, as field number 1 with presence bit 1. It follows the same
     * build, merge and serialize pattern as ReceiptStatus.
     */
    public static final class Timestamp extends GeneratedMessageLite implements StatusOrBuilder {
        private static final Timestamp defaultInstance = new Timestamp();
        private int bitField;
        private long millis;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            // bitField stays 0, so on the default instance hasMillis is false even though millis
            // reads 0.
            defaultInstance.millis = 0;
        }

        private Timestamp() {
        }

        private Timestamp(TimestampBuilder builder) {
            super(builder);
        }

        Timestamp(TimestampBuilder builder, byte ignored) {
            this(builder);
        }

        public static TimestampBuilder newBuilderFrom(Timestamp prototype) {
            return TimestampBuilder.create().mergeFromMessage(prototype);
        }

        public static Timestamp getDefaultInstance() {
            return defaultInstance;
        }

        public static TimestampBuilder newBuilder() {
            return TimestampBuilder.create();
        }

        /**
         * Tells an explicitly set 0 apart from an absent value, since getMillis returns 0 in both
         * cases.
         */
        public final boolean hasMillis() {
            return (this.bitField & 1) == 1;
        }

        public final long getMillis() {
            return this.millis;
        }

        @Override
        public final MessageLite getDefaultInstanceForType_2() {
            return defaultInstance;
        }

        @Override
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            // When bit 1 is clear, the size is 0 and that 0 is cached. When it is set, the size is
            // the result of CodedOutputStream.n for field 1.
            int size2 = (this.bitField & 1) == 1 ? 0 + CodedOutputStream.n(1, this.millis) : 0;
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final MessageLite.Builder newBuilderForType() {
            return TimestampBuilder.create();
        }

        @Override
        public final MessageLite.Builder toBuilder() {
            return TimestampBuilder.create().mergeFromMessage(this);
        }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size cache before output. The return value is not needed here.
            getSerializedSize();
            if ((this.bitField & 1) == 1) {
                // The field is written only when its presence bit is set, mirroring the size
                // computation.
                output.T(1, this.millis);
            }
        }

        /**
         * Mutable mirror of Timestamp. It has no setter for millis; values arrive only through
         * mergeFromMessage or mergeFromStream.
         */
        public static final class TimestampBuilder extends com.google.protobuf.jpush.GeneratedMessageLite.Builder implements StatusOrBuilder {
            private int bitField;
            private long millis;

            private TimestampBuilder() {
            }

            private TimestampBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.H();
                    switch (tag) {
                        case 0:
                            return this;
                        // Tag 8 means field 1 with wire type 0. The value stored comes from
                        // input.t(), and a repeated occurrence overwrites the earlier one.
                        case 8:
                            this.bitField |= 1;
                            this.millis = input.t();
                            break;
                        // Unrecognised ints are passed to parseUnknownField. A false result ends
                        // the merge with the fields read so far.
                        default:
                            if (parseUnknownField(input, extensionRegistry, tag)) {
                                break;
                            } else {
                                return this;
                            }
                    }
                }
            }

            static TimestampBuilder create() {
                return new TimestampBuilder();
            }

            /**
             * -2 is ~1, so only the millis presence bit is cleared.
             */
            private TimestampBuilder clearFields() {
                super.clear();
                this.millis = 0;
                this.bitField &= -2;
                return this;
            }

            /**
             * Snapshot through buildInternal, then a merge into a new builder; millis and its
             * presence bit both carry over.
             */
            private TimestampBuilder copy() {
                return new TimestampBuilder().mergeFromMessage(buildInternal());
            }

            /**
             * Overwrites millis only when other has it set. A set value of 0 does overwrite,
             * because presence is tested rather than the value.
             */
            public final TimestampBuilder mergeFromMessage(Timestamp other) {
                if (other == Timestamp.getDefaultInstance()) {
                    return this;
                }
                if (other.hasMillis()) {
                    long millis2 = other.getMillis();
                    this.bitField |= 1;
                    this.millis = millis2;
                }
                return this;
            }

            /**
             * Creates a new message each call, copying millis unconditionally but bit 1 only when
             * the builder has it.
             */
            public final Timestamp buildInternal() {
                Timestamp result = new Timestamp(this, (byte) 0);
                int from_bitField = this.bitField;
                int to_bitField = (from_bitField & 1) == 1 ? 1 : 0;
                result.millis = this.millis;
                result.bitField = to_bitField;
                return result;
            }

            @Override
            public final MessageLite build() {
                // The check is inline here rather than in a separate buildChecked.
                // Timestamp.isInitialized resolves to true on every path shown.
                Timestamp result = buildInternal();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
            }

            @Override
            public final MessageLite buildPartial() {
                return buildInternal();
            }

            /**
             * Both clear entry points reset the same way through clearFields.
             */
            @Override
            public final com.google.protobuf.jpush.GeneratedMessageLite.Builder clear() {
                return clearFields();
            }

            @Override
            public final MessageLite.Builder clear_2() {
                return clearFields();
            }

            /**
             * Every clone variant returns an independent copy with the same value and bit.
             */
            @Override
            public final AbstractMessageLite.Builder clone_4() {
                return copy();
            }

            @Override
            public final com.google.protobuf.jpush.GeneratedMessageLite.Builder clone_2() {
                return copy();
            }

            @Override
            public final MessageLite.Builder clone_3() {
                return copy();
            }

            @Override
            public final Object clone() throws CloneNotSupportedException {
                return copy();
            }

            @Override
            public final GeneratedMessageLite getDefaultInstanceForType() {
                return Timestamp.getDefaultInstance();
            }

            @Override
            public final MessageLite getDefaultInstanceForType_2() {
                return Timestamp.getDefaultInstance();
            }

            /**
             * No required fields exist, so this always returns true.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public final com.google.protobuf.jpush.GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
                // The cast throws ClassCastException for any message that is not a Timestamp.
                return mergeFromMessage((Timestamp) message);
            }

            @Override
            public final MessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }
        }
    }

    /**
     * Implemented by Timestamp and TimestampBuilder.
     */
    public interface StatusOrBuilder extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        @Override
        boolean isInitialized();
    }

    /**
     * Holds one optional long, value, as field number 1 with presence bit 1. Its builder type is
     * OffsetBuilder, and it follows the same pattern as Timestamp.
     */
    public static final class Envelope extends GeneratedMessageLite implements OffsetOrBuilder {
        private static final Envelope defaultInstance = new Envelope();
        private int bitField;
        private long value;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            // Presence bit stays clear, so hasValue is false on the default instance.
            defaultInstance.value = 0;
        }

        private Envelope() {
        }

        private Envelope(OffsetBuilder builder) {
            super(builder);
        }

        Envelope(OffsetBuilder builder, byte ignored) {
            this(builder);
        }

        public static OffsetBuilder newBuilderFrom(Envelope prototype) {
            return OffsetBuilder.create().mergeFromMessage(prototype);
        }

        public static Envelope getDefaultInstance() {
            return defaultInstance;
        }

        public static OffsetBuilder newBuilder() {
            return OffsetBuilder.create();
        }

        /**
         * Distinguishes an explicitly set 0 from an absent value.
         */
        public final boolean hasValue() {
            return (this.bitField & 1) == 1;
        }

        public final long getValue() {
            return this.value;
        }

        @Override
        public final MessageLite getDefaultInstanceForType_2() {
            return defaultInstance;
        }

        @Override
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            // The size is 0 when the field is absent; otherwise it comes from CodedOutputStream.n
            // for field 1. Either result is memoized.
            int size2 = (this.bitField & 1) == 1 ? 0 + CodedOutputStream.n(1, this.value) : 0;
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final MessageLite.Builder newBuilderForType() {
            return OffsetBuilder.create();
        }

        @Override
        public final MessageLite.Builder toBuilder() {
            return OffsetBuilder.create().mergeFromMessage(this);
        }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Primes the size cache before the field is written.
            getSerializedSize();
            if ((this.bitField & 1) == 1) {
                output.T(1, this.value);
            }
        }

        /**
         * Mutable mirror of Envelope. value enters only through merges, because no setter is
         * defined.
         */
        public static final class OffsetBuilder extends com.google.protobuf.jpush.GeneratedMessageLite.Builder implements OffsetOrBuilder {
            private int bitField;
            private long value;

            private OffsetBuilder() {
            }

            private OffsetBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.H();
                    switch (tag) {
                        case 0:
                            return this;
                        // Tag 8 means field 1 with wire type 0. Its value comes from input.t(),
                        // and the last occurrence wins.
                        case 8:
                            this.bitField |= 1;
                            this.value = input.t();
                            break;
                        // A false result from parseUnknownField stops parsing and keeps the fields
                        // read so far.
                        default:
                            if (parseUnknownField(input, extensionRegistry, tag)) {
                                break;
                            } else {
                                return this;
                            }
                    }
                }
            }

            static OffsetBuilder create() {
                return new OffsetBuilder();
            }

            /**
             * Masks off bit 1 with -2 and resets value to 0.
             */
            private OffsetBuilder clearFields() {
                super.clear();
                this.value = 0;
                this.bitField &= -2;
                return this;
            }

            /**
             * Builds a snapshot and merges it into a new builder, so both the value and its
             * presence bit are copied.
             */
            private OffsetBuilder copy() {
                return new OffsetBuilder().mergeFromMessage(buildInternal());
            }

            /**
             * Copies value only when other has it present; absent means this builder is unchanged.
             */
            public final OffsetBuilder mergeFromMessage(Envelope other) {
                if (other == Envelope.getDefaultInstance()) {
                    return this;
                }
                if (other.hasValue()) {
                    long value2 = other.getValue();
                    this.bitField |= 1;
                    this.value = value2;
                }
                return this;
            }

            /**
             * Always copies value, but carries bit 1 only when it is set in the builder.
             */
            public final Envelope buildInternal() {
                Envelope result = new Envelope(this, (byte) 0);
                int from_bitField = this.bitField;
                int to_bitField = (from_bitField & 1) == 1 ? 1 : 0;
                result.value = this.value;
                result.bitField = to_bitField;
                return result;
            }

            @Override
            public final MessageLite build() {
                // Envelope.isInitialized resolves to true on every path shown, so the built
                // message is returned.
                Envelope result = buildInternal();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
            }

            @Override
            public final MessageLite buildPartial() {
                return buildInternal();
            }

            @Override
            public final com.google.protobuf.jpush.GeneratedMessageLite.Builder clear() {
                return clearFields();
            }

            @Override
            public final MessageLite.Builder clear_2() {
                return clearFields();
            }

            /**
             * The clone variants all produce independent copies through copy().
             */
            @Override
            public final AbstractMessageLite.Builder clone_4() {
                return copy();
            }

            @Override
            public final com.google.protobuf.jpush.GeneratedMessageLite.Builder clone_2() {
                return copy();
            }

            @Override
            public final MessageLite.Builder clone_3() {
                return copy();
            }

            @Override
            public final Object clone() throws CloneNotSupportedException {
                return copy();
            }

            @Override
            public final GeneratedMessageLite getDefaultInstanceForType() {
                return Envelope.getDefaultInstance();
            }

            @Override
            public final MessageLite getDefaultInstanceForType_2() {
                return Envelope.getDefaultInstance();
            }

            /**
             * No required fields, so this always returns true.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public final com.google.protobuf.jpush.GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
                // The cast throws ClassCastException when given a message that is not an Envelope.
                return mergeFromMessage((Envelope) message);
            }

            @Override
            public final MessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }
        }
    }

    /**
     * Implemented by Envelope and OffsetBuilder.
     */
    public interface OffsetOrBuilder extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        @Override
        boolean isInitialized();
    }

    /**
     * Holds two optional numbers: count, an int in field 1 with bit 1, and total, a long in field
     * 2 with bit 2.
     */
    public static final class Counter extends GeneratedMessageLite implements CounterOrBuilder {
        private static final Counter defaultInstance = new Counter();
        private int bitField;
        private int count;
        private long total;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            // Both values start at 0 with no presence bits, so the default instance serializes to
            // zero bytes.
            defaultInstance.count = 0;
            defaultInstance.total = 0;
        }

        private Counter() {
        }

        private Counter(CounterBuilder builder) {
            super(builder);
        }

        Counter(CounterBuilder builder, byte ignored) {
            this(builder);
        }

        public static CounterBuilder newBuilderFrom(Counter prototype) {
            return CounterBuilder.create().mergeFromMessage(prototype);
        }

        public static Counter getDefaultInstance() {
            return defaultInstance;
        }

        public static CounterBuilder newBuilder() {
            return CounterBuilder.create();
        }

        /**
         * Each field has its own presence bit, so count and total can be present independently.
         */
        public final boolean hasCount() {
            return (this.bitField & 1) == 1;
        }

        public final int getCount() {
            return this.count;
        }

        public final boolean hasTotal() {
            return (this.bitField & 2) == 2;
        }

        public final long getTotal() {
            return this.total;
        }

        @Override
        public final MessageLite getDefaultInstanceForType_2() {
            return defaultInstance;
        }

        @Override
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            // Adds CodedOutputStream.l for count and CodedOutputStream.n for total, each only when
            // its bit is set. With neither set, the cached size is 0.
            int size2 = (this.bitField & 1) == 1 ? 0 + CodedOutputStream.l(1, this.count) : 0;
            if ((this.bitField & 2) == 2) {
                size2 += CodedOutputStream.n(2, this.total);
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final MessageLite.Builder newBuilderForType() {
            return CounterBuilder.create();
        }

        @Override
        public final MessageLite.Builder toBuilder() {
            return CounterBuilder.create().mergeFromMessage(this);
        }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Primes the size cache before writing.
            getSerializedSize();
            // count is written before total, in field-number order, under the same bit tests used
            // for the size.
            if ((this.bitField & 1) == 1) {
                output.R(1, this.count);
            }
            if ((this.bitField & 2) == 2) {
                output.T(2, this.total);
            }
        }

        /**
         * Mutable mirror of Counter. Values arrive only through merges, because no setters are
         * defined.
         */
        public static final class CounterBuilder extends com.google.protobuf.jpush.GeneratedMessageLite.Builder implements CounterOrBuilder {
            private int bitField;
            private int count;
            private long total;

            private CounterBuilder() {
            }

            private CounterBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.H();
                    switch (tag) {
                        case 0:
                            return this;
                        // Tags 8 and 16 match fields 1 and 2 with wire type 0. count is read with
                        // input.s() and total with input.t().
                        case 8:
                            this.bitField |= 1;
                            this.count = input.s();
                            break;
                        case 16:
                            this.bitField |= 2;
                            this.total = input.t();
                            break;
                        // Other ints go to parseUnknownField. A false result returns the builder
                        // with what has been read so far.
                        default:
                            if (parseUnknownField(input, extensionRegistry, tag)) {
                                break;
                            } else {
                                return this;
                            }
                    }
                }
            }

            static CounterBuilder create() {
                return new CounterBuilder();
            }

            /**
             * -2 and -3 are ~1 and ~2, so a bitField of 3 becomes 2 and then 0.
             */
            private CounterBuilder clearFields() {
                super.clear();
                this.count = 0;
                this.bitField &= -2;
                this.total = 0;
                this.bitField &= -3;
                return this;
            }

            /**
             * Produces an independent builder carrying both values and their presence bits.
             */
            private CounterBuilder copy() {
                return new CounterBuilder().mergeFromMessage(buildInternal());
            }

            /**
             * Each field merges independently. A message with only total set replaces total and
             * leaves the builder's count and bit 1 untouched.
             */
            public final CounterBuilder mergeFromMessage(Counter other) {
                if (other == Counter.getDefaultInstance()) {
                    return this;
                }
                if (other.hasCount()) {
                    int count2 = other.getCount();
                    this.bitField |= 1;
                    this.count = count2;
                }
                if (other.hasTotal()) {
                    long total2 = other.getTotal();
                    this.bitField |= 2;
                    this.total = total2;
                }
                return this;
            }

            /**
             * Counter.isInitialized resolves to true on every path shown, so the new message is
             * returned.
             */
            public final Counter buildChecked() {
                Counter result = buildInternal();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
            }

            /**
             * Both values are always copied, but only the presence bits set in the builder pass
             * into the result. Example: a builder bitField of 2 gives hasTotal true and hasCount
             * false.
             */
            public final Counter buildInternal() {
                Counter result = new Counter(this, (byte) 0);
                int from_bitField = this.bitField;
                int to_bitField = (from_bitField & 1) == 1 ? 1 : 0;
                result.count = this.count;
                if ((from_bitField & 2) == 2) {
                    to_bitField |= 2;
                }
                result.total = this.total;
                result.bitField = to_bitField;
                return result;
            }

            @Override
            public final MessageLite build() {
                // build goes through the initialization check, while buildPartial skips it.
                return buildChecked();
            }

            @Override
            public final MessageLite buildPartial() {
                return buildInternal();
            }

            /**
             * Both clear entry points reset values and bits identically.
             */
            @Override
            public final com.google.protobuf.jpush.GeneratedMessageLite.Builder clear() {
                return clearFields();
            }

            @Override
            public final MessageLite.Builder clear_2() {
                return clearFields();
            }

            @Override
            public final AbstractMessageLite.Builder clone_4() {
                return copy();
            }

            @Override
            public final com.google.protobuf.jpush.GeneratedMessageLite.Builder clone_2() {
                return copy();
            }

            @Override
            public final MessageLite.Builder clone_3() {
                return copy();
            }

            @Override
            public final Object clone() throws CloneNotSupportedException {
                return copy();
            }

            @Override
            public final GeneratedMessageLite getDefaultInstanceForType() {
                return Counter.getDefaultInstance();
            }

            @Override
            public final MessageLite getDefaultInstanceForType_2() {
                return Counter.getDefaultInstance();
            }

            /**
             * No required fields, so the builder always reports true.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public final com.google.protobuf.jpush.GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
                // The cast throws ClassCastException when the message is not a Counter.
                return mergeFromMessage((Counter) message);
            }

            @Override
            public final MessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }
        }
    }

    /**
     * Implemented by Counter and CounterBuilder.
     */
    public interface CounterOrBuilder extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        @Override
        boolean isInitialized();
    }
}
