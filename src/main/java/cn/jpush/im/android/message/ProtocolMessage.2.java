/*
 * Defines protocol buffer lite message classes. PacketList holds a repeated list of Batch messages
 * under field 1. Ack carries an optional flag and three optional byte-string fields numbered 1 to
 * 4. TimeRange carries two optional long fields. Each message is immutable once built and comes
 * from its nested builder, which gathers values from setters, from another message through its
 * merge method, or from a CodedInputStream loop matched on wire tags; buildInternal then copies
 * the values and presence bits into a new message, whose writeTo computes and caches its encoded
 * size before writing only the fields marked present.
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
import java.util.Objects;

/**
 * Holder for the nested message, builder and OrBuilder types; it declares no state or methods of
 * its own.
 */
public final class ProtocolMessage {

    /**
     * Like every OrBuilder interface in this holder, it declares only the suffixed
     * default-instance lookup and isInitialized.
     */
    public interface ExtraOrBuilder extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        @Override
        boolean isInitialized();
    }

    public interface AckOrBuilder extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        @Override
        boolean isInitialized();
    }

    public interface ReceiptOrBuilder extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        @Override
        boolean isInitialized();
    }

    /**
     * Immutable message whose only content is the items list. Instances come from
     * PacketListBuilder.buildInternal, which hands over the builder's list, or are the shared
     * default instance with an empty list.
     */
    public static final class PacketList extends GeneratedMessageLite implements PacketListOrBuilder {
        private static final PacketList DEFAULT_INSTANCE = new PacketList();
        /**
         * Set after construction by the builder's buildInternal. It may be the same list object
         * the builder still holds, which is why the builder copies it before its next add.
         */
        private List<Batch> items;
        /**
         * Cache for isInitialized: -1 means not yet computed and 1 means initialized.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Cache for getSerializedSize, with -1 meaning not yet computed; the cache holds because
         * the message is not changed after build.
         */
        private int memoizedSerializedSize = -1;

        static {
            // Gives the default instance a non-null empty list, so getItemsList, getSerializedSize
            // and writeTo on it see zero items and size 0.
            DEFAULT_INSTANCE.items = Collections.emptyList();
        }

        private PacketList() {
        }

        /**
         * Package-visible entry for the builder, which passes (byte) 0; the byte argument is
         * ignored and construction goes to the private constructor.
         */
        PacketList(PacketListBuilder builder0, byte x1) {
            this(builder0);
        }

        private PacketList(PacketListBuilder builder) {
            super(builder);
        }

        public static PacketList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Merges the bytes into a fresh builder, then buildParsed turns a failed initialization
         * check into InvalidProtocolBufferException instead of the unchecked exception thrown by
         * build.
         */
        public static PacketList parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PacketListBuilder.buildParsed((PacketListBuilder) new PacketListBuilder().mergeFrom(bArr));
        }

        /**
         * Returns the stored list itself, not a copy; when built after the builder added items it
         * is an unmodifiable wrapper.
         */
        public final List<Batch> getItemsList() {
            return this.items;
        }

        @Override
        public final MessageLite getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final int getSerializedSize() {
            // A cached value other than -1 is returned at once, so the sum below runs at most once
            // per instance.
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            // Adds the encoded size of each item as field number 1; with an empty list the loop
            // does not run and 0 is cached.
            for (int i3 = 0; i3 < this.items.size(); i3++) {
                i2 += CodedOutputStream.q(1, this.items.get(i3));
            }
            this.memoizedSerializedSize = i2;
            return i2;
        }

        @Override
        public final boolean isInitialized() {
            // No field of this message is checked, so the first call stores 1 and every call
            // returns true.
            byte b = this.memoizedIsInitialized;
            if (b != -1) {
                return b == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final MessageLite.Builder newBuilderForType() {
            return new PacketListBuilder();
        }

        @Override
        public final MessageLite.Builder toBuilder() {
            return new PacketListBuilder().mergeFromPacketList(this);
        }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Fills the size cache before writing; the returned value is not used here.
            getSerializedSize();
            // Writes each item under field number 1 in list order, matching the fields summed in
            // getSerializedSize.
            for (int i = 0; i < this.items.size(); i++) {
                codedOutputStream.V(1, this.items.get(i));
            }
        }

        /**
         * Mutable builder for PacketList. It keeps its own items list and copies it on first write
         * whenever that list might be shared with a built message or an empty immutable list.
         */
        public static final class PacketListBuilder extends GeneratedMessageLite.Builder implements PacketListOrBuilder {
            /**
             * Bit 0 set means items is an ArrayList owned by this builder and safe to add to;
             * clear means it must be copied first.
             */
            private int bitField;
            private List<Batch> items;

            /**
             * Starts with the immutable empty list and bit 0 clear, so the first added item
             * triggers a copy into an ArrayList.
             */
            private PacketListBuilder() {
                this.items = Collections.emptyList();
            }

            /**
             * Reads until a value of 0 ends the input. Under protobuf tag encoding (field number
             * times 8 plus wire type), 10 is field 1 with the length-delimited type 2, which each
             * item is decoded from; other tags go to parseUnknownField.
             */
            private PacketListBuilder mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                while (true) {
                    int H = codedInputStream.H();
                    if (H == 0) {
                        return this;
                    }
                    if (H != 10) {
                        if (!parseUnknownField(codedInputStream, extensionRegistryLite, H)) {
                            // A false result from parseUnknownField stops the merge and returns
                            // the items collected so far.
                            return this;
                        }
                    } else {
                        Batch.BatchBuilder newBuilder = Batch.newBuilder();
                        // Decodes one item into a fresh Batch builder; buildUnchecked builds it
                        // without an initialization check, and each decoded item is appended after
                        // any items already held.
                        codedInputStream.u(newBuilder, extensionRegistryLite);
                        Batch buildUnchecked = newBuilder.buildUnchecked();
                        ensureItemsMutable();
                        this.items.add(buildUnchecked);
                    }
                }
            }

            /**
             * Used by parseFrom after merging. It wraps an initialization failure as
             * InvalidProtocolBufferException so that parse callers see one checked exception type.
             */
            static PacketList buildParsed(PacketListBuilder builder) throws InvalidProtocolBufferException {
                PacketList buildInternal = builder.buildInternal();
                if (!buildInternal.isInitialized()) {
                    throw AbstractMessageLite.Builder.newUninitializedMessageException(buildInternal).asInvalidProtocolBufferException();
                }
                return buildInternal;
            }

            private PacketListBuilder clearFields() {
                super.clear();
                // Resets to the immutable empty list; -2 is every bit except bit 0, so the
                // ownership bit is cleared and the next add copies instead of adding to the
                // immutable list.
                this.items = Collections.emptyList();
                this.bitField &= -2;
                return this;
            }

            /**
             * Copies by building a message from the current state and merging it into a new
             * builder. Building freezes this builder's list, so both builders then share it until
             * either one adds an item.
             */
            private PacketListBuilder cloneBuilder() {
                return new PacketListBuilder().mergeFromPacketList(buildInternal());
            }

            @Override
            public final MessageLite.Builder clear_2() {
                return clearFields();
            }

            @Override
            public final Object clone() throws CloneNotSupportedException {
                return cloneBuilder();
            }

            @Override
            public final GeneratedMessageLite.Builder clear() {
                return clearFields();
            }

            @Override
            public final AbstractMessageLite.Builder clone_4() {
                return cloneBuilder();
            }

            @Override
            public final GeneratedMessageLite.Builder clone_2() {
                return cloneBuilder();
            }

            @Override
            public final MessageLite.Builder clone_3() {
                return cloneBuilder();
            }

            /**
             * Hands the builder's list to the new message. If the builder owned a mutable list
             * (bit 0 set), it is first wrapped unmodifiable and bit 0 cleared, so later adds
             * through this builder copy it and cannot change the built message.
             */
            private PacketList buildInternal() {
                PacketList packetList = new PacketList(this, (byte) 0);
                if ((this.bitField & 1) == 1) {
                    this.items = Collections.unmodifiableList(this.items);
                    this.bitField &= -2;
                }
                packetList.items = this.items;
                return packetList;
            }

            /**
             * Copy-on-write guard. The list is copied into a new ArrayList only when bit 0 is
             * clear, then bit 0 is set, so repeated adds reuse the same copy.
             */
            private void ensureItemsMutable() {
                if ((this.bitField & 1) != 1) {
                    this.items = new ArrayList<>(this.items);
                    this.bitField |= 1;
                }
            }

            public final PacketListBuilder mergeFromPacketList(PacketList packetList) {
                // The default instance has no items, so merging it changes nothing and returns at
                // once.
                if (packetList == PacketList.getDefaultInstance()) {
                    return this;
                }
                if (!packetList.items.isEmpty()) {
                    // With no items of its own, the builder adopts the other message's list
                    // without copying and clears bit 0; a later add will copy it first.
                    if (this.items.isEmpty()) {
                        this.items = packetList.items;
                        this.bitField &= -2;
                    } else {
                        // Otherwise the other message's items are appended after the existing
                        // ones. For example, builder items [a] merged with [b, c] gives [a, b, c].
                        ensureItemsMutable();
                        this.items.addAll(packetList.items);
                    }
                }
                return this;
            }

            @Override
            public final MessageLite build() {
                PacketList buildInternal = buildInternal();
                // isInitialized always returns true here, so the throw below is not reached with
                // the code as written.
                if (buildInternal.isInitialized()) {
                    return buildInternal;
                }
                throw AbstractMessageLite.Builder.newUninitializedMessageException(buildInternal);
            }

            @Override
            public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
                return mergeFromPacketList((PacketList) message);
            }

            @Override
            public final MessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public final MessageLite getDefaultInstanceForType_2() {
                return PacketList.getDefaultInstance();
            }

            /**
             * The builder has no field checks and reports initialized at every stage.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final GeneratedMessageLite getDefaultInstanceForType() {
                return PacketList.getDefaultInstance();
            }

            /**
             * Builds without the initialization check that build and buildParsed apply.
             */
            @Override
            public final MessageLite buildPartial() {
                return buildInternal();
            }
        }
    }

    public interface PacketListOrBuilder extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        @Override
        boolean isInitialized();
    }

    /**
     * Immutable message with a boolean flag and three byte-string fields, each optional. Presence
     * is kept in bitField0_ and decides which fields are sized, written and merged.
     */
    public static final class Ack extends GeneratedMessageLite implements ContentInfoOrBuilder {
        private static final Ack DEFAULT_INSTANCE = new Ack();
        /**
         * Presence bits: 1 flag, 2 payload, 4 extra, 8 token. The default instance keeps 0, so all
         * its has methods return false.
         */
        private int bitField0_;
        private boolean flag;
        private ByteString payload;
        private ByteString extra;
        private ByteString token;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            // Default values for the shared default instance. Its byte-string fields all hold the
            // same ByteString.c constant that a new builder starts with.
            DEFAULT_INSTANCE.flag = false;
            ByteString byteString = ByteString.c;
            DEFAULT_INSTANCE.payload = byteString;
            DEFAULT_INSTANCE.extra = byteString;
            DEFAULT_INSTANCE.token = byteString;
        }

        private Ack() {
        }

        Ack(AckBuilder builder0, byte x1) {
            this(builder0);
        }

        private Ack(AckBuilder builder) {
            super(builder);
        }

        /**
         * Returns a new builder already holding the given message's present fields.
         */
        public static AckBuilder toBuilderFrom(Ack ContentInfo_ProtocolBuffer) {
            return new AckBuilder().mergeFromAck(ContentInfo_ProtocolBuffer);
        }

        public static Ack getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static AckBuilder newBuilder() {
            return new AckBuilder();
        }

        /**
         * Reports presence from bit 1, separate from the value. A flag set to false is still
         * present and is still written.
         */
        public final boolean hasFlag() {
            return (this.bitField0_ & 1) == 1;
        }

        public final boolean getFlag() {
            return this.flag;
        }

        public final boolean hasPayload() {
            return (this.bitField0_ & 2) == 2;
        }

        public final ByteString getPayload() {
            return this.payload;
        }

        public final boolean hasExtra() {
            return (this.bitField0_ & 4) == 4;
        }

        public final ByteString getExtra() {
            return this.extra;
        }

        @Override
        public final MessageLite getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Sums only fields whose presence bit is set. For example, bitField0_ 5 (bits 1 and 4)
         * counts the flag as field 1 and extra as field 3, and skips payload and token whatever
         * their values are.
         */
        @Override
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int i = 0;
            if ((this.bitField0_ & 1) == 1) {
                i = 0 + CodedOutputStream.b(1, this.flag);
            }
            if ((this.bitField0_ & 2) == 2) {
                i += CodedOutputStream.d(2, this.payload);
            }
            if ((this.bitField0_ & 4) == 4) {
                i += CodedOutputStream.d(3, this.extra);
            }
            if ((this.bitField0_ & 8) == 8) {
                i += CodedOutputStream.d(4, this.token);
            }
            this.memoizedSerializedSize = i;
            return i;
        }

        public final boolean hasToken() {
            return (this.bitField0_ & 8) == 8;
        }

        public final ByteString getToken() {
            return this.token;
        }

        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b != -1) {
                return b == 1;
            }
            // Ack has no field checks, so the first call caches 1 and every call returns true.
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final MessageLite.Builder newBuilderForType() {
            return new AckBuilder();
        }

        @Override
        public final MessageLite.Builder toBuilder() {
            return new AckBuilder().mergeFromAck(this);
        }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Computes and caches the size first; the result is not used by this method.
            getSerializedSize();
            // Writes present fields in ascending field number, 1 to 4, using the same presence
            // tests as getSerializedSize.
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.N(1, this.flag);
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.P(2, this.payload);
            }
            if ((this.bitField0_ & 4) == 4) {
                codedOutputStream.P(3, this.extra);
            }
            if ((this.bitField0_ & 8) == 8) {
                codedOutputStream.P(4, this.token);
            }
        }

        /**
         * Mutable builder for Ack. Setters and merges set the matching presence bit along with the
         * value, and buildInternal copies both into the message.
         */
        public static final class AckBuilder extends GeneratedMessageLite.Builder implements ContentInfoOrBuilder {
            private int bitField0_;
            private boolean flag;
            private ByteString payload;
            private ByteString extra;
            private ByteString token;

            /**
             * The byte-string fields start with the same constant the default instance holds, and
             * all presence bits start clear.
             */
            private AckBuilder() {
                ByteString byteString = ByteString.c;
                this.payload = byteString;
                this.extra = byteString;
                this.token = byteString;
            }

            /**
             * Reads until a value of 0. Matching tags use field number times 8 plus wire type: 8
             * is field 1 as a varint flag, and 18, 26 and 34 are fields 2, 3 and 4 as
             * length-delimited bytes. A field that repeats in the input is overwritten by its
             * later value.
             */
            private AckBuilder mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                while (true) {
                    int H = codedInputStream.H();
                    if (H == 0) {
                        return this;
                    }
                    if (H == 8) {
                        this.bitField0_ |= 1;
                        this.flag = codedInputStream.k();
                    } else if (H == 18) {
                        this.bitField0_ |= 2;
                        this.payload = codedInputStream.l();
                    } else if (H == 26) {
                        this.bitField0_ |= 4;
                        this.extra = codedInputStream.l();
                    } else if (H != 34) {
                        // A tag outside 8, 18, 26 and 34 goes to parseUnknownField, and a false
                        // result stops the merge.
                        if (!parseUnknownField(codedInputStream, extensionRegistryLite, H)) {
                            return this;
                        }
                    } else {
                        this.bitField0_ |= 8;
                        this.token = codedInputStream.l();
                    }
                }
            }

            private AckBuilder clearFields() {
                super.clear();
                this.flag = false;
                // The masks -2, -3 and -5 clear bits 1, 2 and 4, and -9 below clears bit 8. For
                // example, 15 becomes 14, then 12, then 8, then 0, leaving no field marked
                // present.
                this.bitField0_ = (this.bitField0_ & -2) & -3 & -5;
                ByteString byteString = ByteString.c;
                this.payload = byteString;
                this.extra = byteString;
                this.bitField0_ &= -9;
                this.token = byteString;
                return this;
            }

            /**
             * Copies by building a message from the current state and merging it into a new
             * builder, so only fields marked present carry over to the copy.
             */
            private AckBuilder cloneBuilder() {
                return new AckBuilder().mergeFromAck(buildInternal());
            }

            @Override
            public final MessageLite.Builder clear_2() {
                return clearFields();
            }

            @Override
            public final Object clone() throws CloneNotSupportedException {
                return cloneBuilder();
            }

            @Override
            public final GeneratedMessageLite.Builder clear() {
                return clearFields();
            }

            @Override
            public final AbstractMessageLite.Builder clone_4() {
                return cloneBuilder();
            }

            @Override
            public final GeneratedMessageLite.Builder clone_2() {
                return cloneBuilder();
            }

            @Override
            public final MessageLite.Builder clone_3() {
                return cloneBuilder();
            }

            /**
             * Overwrites only fields present in the given message and keeps the builder's other
             * fields. For example, if the builder has payload set and the source has only the
             * flag, the result keeps that payload and takes the source's flag.
             */
            public final AckBuilder mergeFromAck(Ack ContentInfo_ProtocolBuffer) {
                // The default instance has no presence bits set, so merging it is skipped.
                if (ContentInfo_ProtocolBuffer == Ack.getDefaultInstance()) {
                    return this;
                }
                if (ContentInfo_ProtocolBuffer.hasFlag()) {
                    setFlag(ContentInfo_ProtocolBuffer.getFlag());
                }
                if (ContentInfo_ProtocolBuffer.hasPayload()) {
                    ByteString payloadValue = ContentInfo_ProtocolBuffer.getPayload();
                    // A null value from the source throws NullPointerException before the presence
                    // bit is set, so the builder is not marked for that field.
                    Objects.requireNonNull(payloadValue);
                    this.bitField0_ |= 2;
                    this.payload = payloadValue;
                }
                if (ContentInfo_ProtocolBuffer.hasExtra()) {
                    ByteString extraValue = ContentInfo_ProtocolBuffer.getExtra();
                    Objects.requireNonNull(extraValue);
                    this.bitField0_ |= 4;
                    this.extra = extraValue;
                }
                if (ContentInfo_ProtocolBuffer.hasToken()) {
                    ByteString value = ContentInfo_ProtocolBuffer.getToken();
                    Objects.requireNonNull(value);
                    this.bitField0_ |= 8;
                    this.token = value;
                }
                return this;
            }

            /**
             * The presence bit is set even for false, so an explicit false is written on output.
             */
            public final AckBuilder setFlag(boolean value) {
                this.bitField0_ |= 1;
                this.flag = value;
                return this;
            }

            public final AckBuilder setPayload(ByteString value) {
                // Null is rejected before the bit or value changes, so the builder is left as it
                // was. The same rule holds for setExtra and setToken.
                Objects.requireNonNull(value);
                this.bitField0_ |= 2;
                this.payload = value;
                return this;
            }

            public final AckBuilder setExtra(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 4;
                this.extra = value;
                return this;
            }

            public final AckBuilder setToken(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 8;
                this.token = value;
                return this;
            }

            @Override
            public final MessageLite build() {
                return buildChecked();
            }

            @Override
            public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
                return mergeFromAck((Ack) message);
            }

            @Override
            public final MessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public final MessageLite getDefaultInstanceForType_2() {
                return Ack.getDefaultInstance();
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final GeneratedMessageLite getDefaultInstanceForType() {
                return Ack.getDefaultInstance();
            }

            /**
             * Builds, then applies the initialization check. With isInitialized returning true,
             * this returns every built message.
             */
            public final Ack buildChecked() {
                Ack buildChecked = buildInternal();
                if (buildChecked.isInitialized()) {
                    return buildChecked;
                }
                throw AbstractMessageLite.Builder.newUninitializedMessageException(buildChecked);
            }

            @Override
            public final MessageLite buildPartial() {
                return buildInternal();
            }

            /**
             * Copies all four values, including fields whose bit is clear, but copies only the set
             * bits into the message. For example, builder bits 6 mark payload and extra present,
             * while flag and token carry values that are neither written nor merged.
             */
            public final Ack buildInternal() {
                int i;
                Ack bODYProtocolBuffer = new Ack(this, (byte) 0);
                int i2 = this.bitField0_;
                if ((i2 & 1) == 1) {
                    i = 0 | 1;
                } else {
                    i = 0;
                }
                bODYProtocolBuffer.flag = this.flag;
                if ((i2 & 2) == 2) {
                    i |= 2;
                }
                bODYProtocolBuffer.payload = this.payload;
                if ((i2 & 4) == 4) {
                    i |= 4;
                }
                bODYProtocolBuffer.extra = this.extra;
                if ((i2 & 8) == 8) {
                    i |= 8;
                }
                bODYProtocolBuffer.token = this.token;
                bODYProtocolBuffer.bitField0_ = i;
                return bODYProtocolBuffer;
            }
        }
    }

    public interface ContentInfoOrBuilder extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        @Override
        boolean isInitialized();
    }

    /**
     * Immutable message with two optional long fields, start as field 1 and end as field 2.
     * Presence is tracked in bitField0_, bit 1 for start and bit 2 for end.
     */
    public static final class TimeRange extends GeneratedMessageLite implements TimeRangeOrBuilder {
        private static final TimeRange DEFAULT_INSTANCE = new TimeRange();
        private int bitField0_;
        private long start;
        private long end;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            // The default instance holds 0 for both values with no presence bits set, so hasStart
            // and hasEnd return false on it.
            DEFAULT_INSTANCE.start = 0L;
            DEFAULT_INSTANCE.end = 0L;
        }

        private TimeRange() {
        }

        TimeRange(TimeRangeBuilder builder0, byte x1) {
            this(builder0);
        }

        private TimeRange(TimeRangeBuilder builder) {
            super(builder);
        }

        /**
         * Returns a new builder holding the given message's present start and end.
         */
        public static TimeRangeBuilder toBuilderFrom(TimeRange timeRange) {
            return new TimeRangeBuilder().mergeFromTimeRange(timeRange);
        }

        public static TimeRange getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static TimeRangeBuilder newBuilder() {
            return new TimeRangeBuilder();
        }

        public final boolean hasStart() {
            return (this.bitField0_ & 1) == 1;
        }

        public final long getStart() {
            return this.start;
        }

        public final boolean hasEnd() {
            return (this.bitField0_ & 2) == 2;
        }

        public final long getEnd() {
            return this.end;
        }

        @Override
        public final MessageLite getDefaultInstanceForType_2() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Sums only present fields, so a range with only start set is sized by field 1 alone; the
         * total is cached on first call.
         */
        @Override
        public final int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                i2 = 0 + CodedOutputStream.D(1, this.start);
            }
            if ((this.bitField0_ & 2) == 2) {
                i2 += CodedOutputStream.D(2, this.end);
            }
            this.memoizedSerializedSize = i2;
            return i2;
        }

        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b != -1) {
                return b == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final MessageLite.Builder newBuilderForType() {
            return new TimeRangeBuilder();
        }

        @Override
        public final MessageLite.Builder toBuilder() {
            return new TimeRangeBuilder().mergeFromTimeRange(this);
        }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Fills the size cache before writing; then start and end are written as fields 1 and
            // 2 when present.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.g0(1, this.start);
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.g0(2, this.end);
            }
        }

        /**
         * Mutable builder for TimeRange. Values and presence bits are copied into the message by
         * buildInternal.
         */
        public static final class TimeRangeBuilder extends GeneratedMessageLite.Builder implements TimeRangeOrBuilder {
            private int bitField0_;
            private long start;
            private long end;

            private TimeRangeBuilder() {
            }

            /**
             * Reads until a value of 0. Tag 8 is field 1 (start) and 16 is field 2 (end), both
             * varint type 0 under field number times 8 plus wire type; other tags go to
             * parseUnknownField, which ends the merge when it returns false.
             */
            private TimeRangeBuilder mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                while (true) {
                    int H = codedInputStream.H();
                    if (H == 0) {
                        return this;
                    }
                    if (H == 8) {
                        this.bitField0_ |= 1;
                        this.start = codedInputStream.J();
                    } else if (H != 16) {
                        if (!parseUnknownField(codedInputStream, extensionRegistryLite, H)) {
                            return this;
                        }
                    } else {
                        this.bitField0_ |= 2;
                        this.end = codedInputStream.J();
                    }
                }
            }

            /**
             * Resets both values to 0; the masks -2 and -3 clear bits 1 and 2, so neither field is
             * marked present afterward.
             */
            private TimeRangeBuilder clearFields() {
                super.clear();
                this.start = 0L;
                this.bitField0_ &= -2;
                this.end = 0L;
                this.bitField0_ &= -3;
                return this;
            }

            /**
             * Copies by building a message from the current state and merging it into a new
             * builder.
             */
            private TimeRangeBuilder cloneBuilder() {
                return new TimeRangeBuilder().mergeFromTimeRange(buildInternal());
            }

            @Override
            public final MessageLite.Builder clear_2() {
                return clearFields();
            }

            @Override
            public final Object clone() throws CloneNotSupportedException {
                return cloneBuilder();
            }

            @Override
            public final GeneratedMessageLite.Builder clear() {
                return clearFields();
            }

            @Override
            public final AbstractMessageLite.Builder clone_4() {
                return cloneBuilder();
            }

            @Override
            public final GeneratedMessageLite.Builder clone_2() {
                return cloneBuilder();
            }

            @Override
            public final MessageLite.Builder clone_3() {
                return cloneBuilder();
            }

            /**
             * Marks start present along with the value, so even 0 is written and merged.
             */
            public final TimeRangeBuilder setStart(long value) {
                this.bitField0_ |= 1;
                this.start = value;
                return this;
            }

            /**
             * Overwrites only the fields present in the given range and keeps the builder's
             * others. For example, a source with only end 500 keeps the builder's start and sets
             * end to 500.
             */
            public final TimeRangeBuilder mergeFromTimeRange(TimeRange timeRange) {
                if (timeRange == TimeRange.getDefaultInstance()) {
                    return this;
                }
                if (timeRange.hasStart()) {
                    setStart(timeRange.getStart());
                }
                if (timeRange.hasEnd()) {
                    // End has no setter in this builder, so its value and presence bit are
                    // assigned directly here.
                    long value = timeRange.getEnd();
                    this.bitField0_ |= 2;
                    this.end = value;
                }
                return this;
            }

            @Override
            public final MessageLite build() {
                return buildChecked();
            }

            @Override
            public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
                return mergeFromTimeRange((TimeRange) message);
            }

            @Override
            public final MessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public final MessageLite getDefaultInstanceForType_2() {
                return TimeRange.getDefaultInstance();
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final GeneratedMessageLite getDefaultInstanceForType() {
                return TimeRange.getDefaultInstance();
            }

            /**
             * Builds, then applies the initialization check; isInitialized always returns true, so
             * the built range is returned.
             */
            public final TimeRange buildChecked() {
                TimeRange buildChecked = buildInternal();
                if (buildChecked.isInitialized()) {
                    return buildChecked;
                }
                throw AbstractMessageLite.Builder.newUninitializedMessageException(buildChecked);
            }

            @Override
            public final MessageLite buildPartial() {
                return buildInternal();
            }

            /**
             * Copies both values whatever their presence and copies bits 1 and 2 one to one. For
             * example, builder bits 2 give a range with hasEnd true and hasStart false.
             */
            public final TimeRange buildInternal() {
                int i;
                TimeRange timeRange = new TimeRange(this, (byte) 0);
                int i2 = this.bitField0_;
                if ((i2 & 1) == 1) {
                    i = 0 | 1;
                } else {
                    i = 0;
                }
                timeRange.start = this.start;
                if ((i2 & 2) == 2) {
                    i |= 2;
                }
                timeRange.end = this.end;
                timeRange.bitField0_ = i;
                return timeRange;
            }
        }
    }

    /**
     * Declares the default-instance lookup and isInitialized, both implemented by TimeRange and
     * TimeRangeBuilder.
     */
    public interface TimeRangeOrBuilder extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        @Override
        boolean isInitialized();
    }
}
