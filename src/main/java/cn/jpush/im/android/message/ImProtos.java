/*
 * Defines protobuf-lite message classes and their builders for two record types: a batch holding a
 * repeated list of item records plus an optional count, and an item record with timestamps,
 * integer codes, a server id and two nested messages of other types. Each message cannot be
 * changed once built. Its builder collects values, tracks in a bit field which optional fields
 * were set, and copies those values and presence bits into the message in buildUnchecked. Data
 * enters through setters, merge methods or tag-by-tag parsing of a coded input stream. It leaves
 * through writeTo, which emits only fields whose presence bit is set, after getSerializedSize has
 * cached the encoded length.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImProtos {
    /**
     * Read-only view shared by a message type and its builder. Like the other OrBuilder interfaces
     * here, it declares only the default-instance accessor and the initialization check.
     */
    public interface EventNotificationOrBuilder extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        boolean isInitialized();
    }

    public interface EventAckOrBuilder extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        boolean isInitialized();
    }

    public interface ConversationSyncOrBuilder extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        boolean isInitialized();
    }

    public interface ConversationAckOrBuilder extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        boolean isInitialized();
    }

    public interface ReceiptEntryOrBuilder extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        boolean isInitialized();
    }

    /**
     * Immutable batch message: a repeated list of ItemInfo entries (field 1) and an optional int
     * count (field 2) whose presence is tracked in bits. getItemsList returns the stored list
     * directly, which in a built instance is always an unmodifiable wrapper or the empty list,
     * never a list a builder still mutates.
     */
    public static final class ItemBatch extends GeneratedMessageLite implements AckOrBuilder {
        /**
         * Mutable builder for ItemBatch. Bit 0 (value 1) of bitField means items is a private
         * ArrayList this builder may mutate; bit 1 (value 2) means count was set. Lists are shared
         * copy-on-write with built messages: building freezes the list and clears bit 0, so the
         * next add copies it first.
         */
        public static final class ItemBatchBuilder extends GeneratedMessageLite.Builder implements AckOrBuilder {
            private int bitField;
            private int count;
            private List<ItemInfo> items = Collections.emptyList();

            private ItemBatchBuilder() {}

            /**
             * Copies the list into a fresh ArrayList the first time the builder needs to mutate
             * it. Until bit 0 is set, items may be the immutable empty list or a list shared with
             * a built ItemBatch. Once copied, later adds go straight to the same ArrayList.
             */
            private void ensureItemsMutable() {
                if ((this.bitField & 1) != 1) {
                    this.items = new ArrayList(this.items);
                    this.bitField |= 1;
                }
            }

            /**
             * Reads tags until tag 0 or until parseUnknownField returns false. Tags follow the
             * protobuf wire format, field number times 8 plus wire type. 10 is field 1,
             * length-delimited, decoded as a nested ItemInfo and appended. 16 is field 2, a
             * varint, stored as count with bit 1 set. A repeated count tag keeps the last value.
             */
            private ItemBatchBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.H();
                    if (tag == 0) {
                        return this;
                    }
                    if (tag != 10) {
                        if (tag != 16) {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                return this;
                            }
                        } else {
                            this.bitField |= 2;
                            this.count = input.I();
                        }
                    } else {
                        // Each nested item is parsed into its own fresh builder and built without
                        // the initialization check, so every field-1 entry in the stream becomes
                        // one list element, in stream order.
                        ItemInfo.ItemInfoBuilder subBuilder = ItemInfo.newBuilder();
                        input.u(subBuilder, extensionRegistry);
                        addItem(subBuilder.buildUnchecked());
                    }
                }
            }

            /**
             * The clear, clone and build variants below only delegate to the private clearBuilder,
             * cloneBuilder, buildChecked and buildUnchecked helpers, so behavior changes belong in
             * those helpers.
             */
            public GeneratedMessageLite.Builder clear() {
                return clearBuilder();
            }

            public MessageLite.Builder clear_2() {
                return clearBuilder();
            }

            public AbstractMessageLite.Builder clone_4() {
                return cloneBuilder();
            }

            @Override
            public GeneratedMessageLite.Builder clone_2() {
                return cloneBuilder();
            }

            public MessageLite.Builder clone_3() {
                return cloneBuilder();
            }

            @Override
            public Object clone() throws CloneNotSupportedException {
                return cloneBuilder();
            }

            public MessageLite build() {
                return buildChecked();
            }

            public MessageLite buildPartial() {
                return buildUnchecked();
            }

            public GeneratedMessageLite getDefaultInstanceForType() {
                return ItemBatch.getDefaultInstance();
            }

            public MessageLite getDefaultInstanceForType_2() {
                return ItemBatch.getDefaultInstance();
            }

            /**
             * The batch has no required fields, so the builder always reports itself initialized.
             */
            public boolean isInitialized() {
                return true;
            }

            public AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            /**
             * The cast throws ClassCastException if other is not an ItemBatch.
             */
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFromBatch((ItemBatch) other);
            }

            public MessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            /**
             * Resets both fields and their presence bits after the base class clears its own
             * state. -2 is ~1 and clears the list-owned bit; -3 is ~2 and clears the count bit.
             * Replacing items with the empty list drops any list shared with a built message
             * without modifying it.
             */
            private ItemBatchBuilder clearBuilder() {
                super.clear();
                this.items = Collections.emptyList();
                this.bitField &= -2;
                this.count = 0;
                this.bitField &= -3;
                return this;
            }

            /**
             * Snapshots the current state through buildUnchecked and merges it into a new builder.
             * Building freezes the list, so the original and the clone then share one unmodifiable
             * list. Each copies it before its next add, so neither sees the other's later changes.
             */
            private ItemBatchBuilder cloneBuilder() {
                return new ItemBatchBuilder().mergeFromBatch(buildUnchecked());
            }

            /**
             * Setting bit 1 makes the built message report hasCount true even when value is 0, so
             * an explicit zero is still written.
             */
            public final ItemBatchBuilder setCount(int value) {
                this.bitField |= 2;
                this.count = value;
                return this;
            }

            /**
             * getClass on a null value throws NullPointerException before the list is touched, so
             * nulls never enter items.
             */
            public final ItemBatchBuilder addItem(ItemInfo value) {
                value.getClass();
                ensureItemsMutable();
                this.items.add(value);
                return this;
            }

            /**
             * Merging the default instance does nothing. Other's items are appended after any
             * already held. When this builder has none, it takes other's list by reference and
             * clears bit 0, so a later add copies the list instead of changing other. Count is
             * overwritten only when other has one: this count 3 merged with an other lacking count
             * keeps 3.
             */
            public final ItemBatchBuilder mergeFromBatch(ItemBatch other) {
                if (other == ItemBatch.getDefaultInstance()) {
                    return this;
                }
                if (!other.items.isEmpty()) {
                    if (this.items.isEmpty()) {
                        this.items = other.items;
                        this.bitField &= -2;
                    } else {
                        ensureItemsMutable();
                        this.items.addAll(other.items);
                    }
                }
                if (other.hasCount()) {
                    setCount(other.getCount());
                }
                return this;
            }

            /**
             * Same as buildUnchecked but throws the uninitialized-message exception if the result
             * fails isInitialized, which for this type never happens.
             */
            public final ItemBatch buildChecked() {
                ItemBatch result = buildUnchecked();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
            }

            /**
             * Moves builder state into a new message. An owned mutable list is wrapped
             * unmodifiable and ownership is dropped, so later builder edits cannot reach the
             * message. Builder bit 1 (count set) becomes message bit 0: bitField 3 gives bits 1,
             * and bitField 1 gives bits 0. The builder stays usable afterwards.
             */
            public final ItemBatch buildUnchecked() {
                ItemBatch result = new ItemBatch(this, (byte) 0);
                int from_bitField = this.bitField;
                if ((this.bitField & 1) == 1) {
                    this.items = Collections.unmodifiableList(this.items);
                    this.bitField &= -2;
                }
                result.items = this.items;
                int to_bitField = (from_bitField & 2) != 2 ? 0 : 1;
                result.count = this.count;
                result.bits = to_bitField;
                return result;
            }
        }

        /**
         * Shared empty message returned by getDefaultInstance; the merge method compares against
         * it by reference to skip work.
         */
        private static final ItemBatch defaultInstance = new ItemBatch();
        /**
         * Presence bits of the message; only bit 0 is used, meaning count was set.
         */
        private int bits;
        private int count;
        private List<ItemInfo> items;
        /**
         * Cache for isInitialized: -1 means not yet computed, 1 means initialized.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Cached encoded length, -1 until getSerializedSize first runs. The cache holds because a
         * built message's fields are only assigned during building.
         */
        private int memoizedSize = -1;

        static {
            // Gives the default instance an empty list and zero count. Its bits stay 0, so
            // hasCount is false.
            defaultInstance.items = Collections.emptyList();
            defaultInstance.count = 0;
        }

        private ItemBatch() {}

        private ItemBatch(ItemBatchBuilder builder) {
            super(builder);
        }

        /**
         * Returns a new builder preloaded with prototype's items and count; passing the default
         * instance yields an empty builder.
         */
        public static ItemBatchBuilder newBuilderFrom(ItemBatch prototype) {
            return new ItemBatchBuilder().mergeFromBatch(prototype);
        }

        public static ItemBatch getDefaultInstance() {
            return defaultInstance;
        }

        public final List<ItemInfo> getItemsList() {
            return this.items;
        }

        /**
         * True only when the builder that made this message had setCount called or parsed a
         * field-2 tag, even if the value is 0.
         */
        public final boolean hasCount() {
            return (this.bits & 1) == 1;
        }

        public final int getCount() {
            return this.count;
        }

        public MessageLite getDefaultInstanceForType_2() {
            return defaultInstance;
        }

        /**
         * Sums the encoded size of every list entry as field 1 and, only if count is present, of
         * count as field 2, then stores the total in memoizedSize. An empty batch without count
         * has size 0.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int i;
            int i2 = 0;
            for (i = 0; i < this.items.size(); i++) {
                i2 += CodedOutputStream.q(1, this.items.get(i));
            }
            if ((this.bits & 1) == 1) {
                i2 += CodedOutputStream.B(2, this.count);
            }
            this.memoizedSize = i2;
            return i2;
        }

        /**
         * No field is required, so the first call stores 1 and every call returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == -1) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            return isInitialized == (byte) 1;
        }

        public MessageLite.Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Returns a new builder holding this message's items and count.
         */
        public MessageLite.Builder toBuilder() {
            return newBuilderFrom(this);
        }

        /**
         * Java serialization hook; returns whatever the base message class substitutes for this
         * object.
         */
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Calls getSerializedSize first to fill the size cache, then writes fields in field-number
         * order: every item as field 1, then count as field 2 only when present. This order and
         * field set must stay in step with getSerializedSize.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            for (int i = 0; i < this.items.size(); i++) {
                output.V(1, this.items.get(i));
            }
            if ((this.bits & 1) == 1) {
                output.e0(2, this.count);
            }
        }

        /**
         * Package-private constructor used by the builder; the byte argument only selects this
         * overload.
         */
        ItemBatch(ItemBatchBuilder builder, byte unused) {
            this(builder);
        }

        /**
         * A fresh builder starts with an empty list and no count.
         */
        public static ItemBatchBuilder newBuilder() {
            return new ItemBatchBuilder();
        }
    }

    /**
     * Read-only view implemented by ItemBatch and its builder.
     */
    public interface AckOrBuilder extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        boolean isInitialized();
    }

    /**
     * Immutable record with nine optional fields, each with a presence bit: createdAt (bit 1,
     * field 1), updatedAt (2, field 2), expiresAt (4, field 3), status (8, field 4), sender (16,
     * field 5), type (32, field 6), flags (64, field 7), serverId (128, field 8) and extra (256,
     * field 9). Getters of unset fields return zero or the nested type's default instance.
     */
    public static final class ItemInfo extends GeneratedMessageLite implements ReceiptOrBuilder {
        /**
         * Mutable builder for ItemInfo. Its bitField uses the same bit values as the message's
         * bits, so buildUnchecked copies presence bit for bit without remapping.
         */
        public static final class ItemInfoBuilder extends GeneratedMessageLite.Builder implements ReceiptOrBuilder {
            private int bitField;
            private long createdAt;
            private long expiresAt;
            /**
             * Nested fields start as their types' default instances, never null, so getters and
             * merges can compare against the default by reference.
             */
            private ReceiptStatus extra = ReceiptStatus.getDefaultInstance();
            private int flags;
            private MediaMessage sender = MediaMessage.getDefaultInstance();
            private long serverId;
            private int status;
            private int type;
            private long updatedAt;

            private ItemInfoBuilder() {}

            /**
             * Reads tags until tag 0 or until parseUnknownField returns false. Each tag is field
             * number times 8 plus wire type. 8, 16, 24, 32, 48, 56 and 64 are the varint fields 1
             * to 4 and 6 to 8. 42 and 74 are fields 5 and 9, length-delimited nested messages. A
             * scalar seen twice keeps the last value.
             */
            private ItemInfoBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.H();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            this.bitField |= 1;
                            this.createdAt = input.t();
                            break;
                        case 16:
                            this.bitField |= 2;
                            this.updatedAt = input.t();
                            break;
                        case 24:
                            this.bitField |= 4;
                            this.expiresAt = input.t();
                            break;
                        case 32:
                            this.bitField |= 8;
                            this.status = input.s();
                            break;
                        case 42:
                            // When sender is already present, the parsed bytes are merged on top
                            // of the existing value rather than replacing it, so two field-5
                            // occurrences in one stream combine into one message.
                            MediaMessage.MediaMessageBuilder subBuilder = MediaMessage.newBuilder();
                            if ((this.bitField & 16) == 16) {
                                subBuilder.mergeFromMessage(this.sender);
                            }
                            input.u(subBuilder, extensionRegistry);
                            this.sender = subBuilder.buildUnchecked();
                            this.bitField |= 16;
                            break;
                        case 48:
                            this.bitField |= 32;
                            this.type = input.I();
                            break;
                        case 56:
                            this.bitField |= 64;
                            this.flags = input.s();
                            break;
                        case 64:
                            this.bitField |= 128;
                            this.serverId = input.J();
                            break;
                        case 74:
                            // Same merge-on-repeat rule as sender, for field 9; this nested
                            // builder is finished with its own buildInternal method.
                            ReceiptStatus.ReceiptStatusBuilder extraBuilder = ReceiptStatus.newBuilder();
                            if ((this.bitField & 256) == 256) {
                                extraBuilder.mergeFromMessage(this.extra);
                            }
                            input.u(extraBuilder, extensionRegistry);
                            this.extra = extraBuilder.buildInternal();
                            this.bitField |= 256;
                            break;
                        default:
                            // True means the unknown field was consumed and parsing continues;
                            // false ends parsing and returns the builder as it stands.
                            if (parseUnknownField(input, extensionRegistry, tag)) {
                                break;
                            }
                            return this;
                    }
                }
            }

            /**
             * These clear, clone and build entry points only forward to the private helpers, so
             * behavior changes go there.
             */
            public GeneratedMessageLite.Builder clear() {
                return clearBuilder();
            }

            public MessageLite.Builder clear_2() {
                return clearBuilder();
            }

            public AbstractMessageLite.Builder clone_4() {
                return cloneBuilder();
            }

            @Override
            public GeneratedMessageLite.Builder clone_2() {
                return cloneBuilder();
            }

            public MessageLite.Builder clone_3() {
                return cloneBuilder();
            }

            @Override
            public Object clone() throws CloneNotSupportedException {
                return cloneBuilder();
            }

            public MessageLite build() {
                return buildChecked();
            }

            public MessageLite buildPartial() {
                return buildUnchecked();
            }

            public GeneratedMessageLite getDefaultInstanceForType() {
                return ItemInfo.getDefaultInstance();
            }

            public MessageLite getDefaultInstanceForType_2() {
                return ItemInfo.getDefaultInstance();
            }

            /**
             * No field is required, so the builder always reports itself initialized.
             */
            public boolean isInitialized() {
                return true;
            }

            public AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            /**
             * Throws ClassCastException if other is not an ItemInfo.
             */
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFromInfo((ItemInfo) other);
            }

            public MessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            /**
             * After the base class clears its own state, each field returns to zero or its nested
             * default. Its presence bit is cleared with the complement mask: -2 clears 1, -3
             * clears 2, and so on up to -257, which clears 256.
             */
            private ItemInfoBuilder clearBuilder() {
                super.clear();
                this.createdAt = 0;
                this.bitField &= -2;
                this.updatedAt = 0;
                this.bitField &= -3;
                this.expiresAt = 0;
                this.bitField &= -5;
                this.status = 0;
                this.bitField &= -9;
                this.sender = MediaMessage.getDefaultInstance();
                this.bitField &= -17;
                this.type = 0;
                this.bitField &= -33;
                this.flags = 0;
                this.bitField &= -65;
                this.serverId = 0;
                this.bitField &= -129;
                this.extra = ReceiptStatus.getDefaultInstance();
                this.bitField &= -257;
                return this;
            }

            /**
             * Builds a snapshot and merges it into a new builder; the nested message references
             * end up held by both the original and the clone.
             */
            private ItemInfoBuilder cloneBuilder() {
                return new ItemInfoBuilder().mergeFromInfo(buildUnchecked());
            }

            /**
             * Each setter also sets its field's presence bit, so an explicit zero still counts as
             * present and is written.
             */
            public final ItemInfoBuilder setStatus(int value) {
                this.bitField |= 8;
                this.status = value;
                return this;
            }

            public final ItemInfoBuilder setCreatedAt(long value) {
                this.bitField |= 1;
                this.createdAt = value;
                return this;
            }

            /**
             * Merging the default instance does nothing. Present scalars in other overwrite this
             * builder's values; absent ones leave them unchanged. Example: this createdAt 5 merged
             * with an other holding only updatedAt 9 gives createdAt 5 and updatedAt 9. The two
             * nested fields are combined rather than replaced whenever this builder already holds
             * a non-default value.
             */
            public final ItemInfoBuilder mergeFromInfo(ItemInfo other) {
                if (other == ItemInfo.getDefaultInstance()) {
                    return this;
                }
                if (other.hasCreatedAt()) {
                    setCreatedAt(other.getCreatedAt());
                }
                if (other.hasUpdatedAt()) {
                    setUpdatedAt(other.getUpdatedAt());
                }
                if (other.hasExpiresAt()) {
                    setExpiresAt(other.getExpiresAt());
                }
                if (other.hasStatus()) {
                    setStatus(other.getStatus());
                }
                if (other.hasSender()) {
                    MediaMessage otherValue = other.getSender();
                    // Takes other's sender outright when this one is unset or is the default
                    // instance; otherwise it merges other's fields on top of the current sender
                    // through a builder seeded from it.
                    this.sender = (this.bitField & 16) != 16 || this.sender == MediaMessage.getDefaultInstance() ? otherValue : MediaMessage.newBuilderFrom(this.sender).mergeFromMessage(otherValue).buildUnchecked();
                    this.bitField |= 16;
                }
                if (other.hasType()) {
                    // type, flags and serverId have no setters here, so their presence bits and
                    // values are assigned directly.
                    int otherType = other.getType();
                    this.bitField |= 32;
                    this.type = otherType;
                }
                if (other.hasFlags()) {
                    int otherFlags = other.getFlags();
                    this.bitField |= 64;
                    this.flags = otherFlags;
                }
                if (other.hasServerId()) {
                    long otherServerId = other.getServerId();
                    this.bitField |= 128;
                    this.serverId = otherServerId;
                }
                if (other.hasExtra()) {
                    ReceiptStatus otherExtra = other.getExtra();
                    this.extra = (this.bitField & 256) != 256 || this.extra == ReceiptStatus.getDefaultInstance() ? otherExtra : ReceiptStatus.newBuilderFrom(this.extra).mergeFromMessage(otherExtra).buildInternal();
                    this.bitField |= 256;
                }
                return this;
            }

            /**
             * Like buildUnchecked, but throws the uninitialized-message exception if the result
             * fails isInitialized; for this type that check always passes.
             */
            public final ItemInfo buildChecked() {
                ItemInfo result = buildUnchecked();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
            }

            public final ItemInfoBuilder setUpdatedAt(long value) {
                this.bitField |= 2;
                this.updatedAt = value;
                return this;
            }

            /**
             * Copies every value and builds the message's presence bits from the builder's. i
             * starts at 1 and drops to 0 when createdAt is unset, then each other set bit is ORed
             * in. Because the bit values match, the result equals bitField: createdAt and sender
             * set gives bitField 17, so result.bits is 17.
             */
            public final ItemInfo buildUnchecked() {
                int i = 1;
                ItemInfo result = new ItemInfo(this, (byte) 0);
                int from_bitField = this.bitField;
                if ((from_bitField & 1) != 1) {
                    i = 0;
                }
                result.createdAt = this.createdAt;
                if ((from_bitField & 2) == 2) {
                    i |= 2;
                }
                result.updatedAt = this.updatedAt;
                if ((from_bitField & 4) == 4) {
                    i |= 4;
                }
                result.expiresAt = this.expiresAt;
                if ((from_bitField & 8) == 8) {
                    i |= 8;
                }
                result.status = this.status;
                if ((from_bitField & 16) == 16) {
                    i |= 16;
                }
                result.sender = this.sender;
                if ((from_bitField & 32) == 32) {
                    i |= 32;
                }
                result.type = this.type;
                if ((from_bitField & 64) == 64) {
                    i |= 64;
                }
                result.flags = this.flags;
                if ((from_bitField & 128) == 128) {
                    i |= 128;
                }
                result.serverId = this.serverId;
                if ((from_bitField & 256) == 256) {
                    i |= 256;
                }
                result.extra = this.extra;
                result.bits = i;
                return result;
            }

            public final ItemInfoBuilder setExpiresAt(long value) {
                this.bitField |= 4;
                this.expiresAt = value;
                return this;
            }
        }

        /**
         * Shared empty message; mergeFromInfo compares against it by reference to skip merging.
         */
        private static final ItemInfo defaultInstance = new ItemInfo();
        /**
         * Presence bits, one per field, using the same values as the builder's bitField.
         */
        private int bits;
        private long createdAt;
        private long expiresAt;
        private ReceiptStatus extra;
        private int flags;
        /**
         * Cache for isInitialized: -1 means not yet computed, 1 means initialized.
         */
        private byte memoizedIsInitialized = (byte) -1;
        /**
         * Cached encoded length, -1 until getSerializedSize first runs.
         */
        private int memoizedSize = -1;
        private MediaMessage sender;
        private long serverId;
        private int status;
        private int type;
        private long updatedAt;

        static {
            // Zero scalars and default nested instances, with bits left at 0, so every has method
            // on the default returns false and no getter returns null.
            defaultInstance.createdAt = 0;
            defaultInstance.updatedAt = 0;
            defaultInstance.expiresAt = 0;
            defaultInstance.status = 0;
            defaultInstance.sender = MediaMessage.getDefaultInstance();
            defaultInstance.type = 0;
            defaultInstance.flags = 0;
            defaultInstance.serverId = 0;
            defaultInstance.extra = ReceiptStatus.getDefaultInstance();
        }

        private ItemInfo() {}

        private ItemInfo(ItemInfoBuilder builder) {
            super(builder);
        }

        public static ItemInfo getDefaultInstance() {
            return defaultInstance;
        }

        public static ItemInfoBuilder newBuilder() {
            return new ItemInfoBuilder();
        }

        public final boolean hasCreatedAt() {
            return (this.bits & 1) == 1;
        }

        public final long getCreatedAt() {
            return this.createdAt;
        }

        public final boolean hasUpdatedAt() {
            return (this.bits & 2) == 2;
        }

        public final long getUpdatedAt() {
            return this.updatedAt;
        }

        public final boolean hasExpiresAt() {
            return (this.bits & 4) == 4;
        }

        public final long getExpiresAt() {
            return this.expiresAt;
        }

        public MessageLite getDefaultInstanceForType_2() {
            return defaultInstance;
        }

        /**
         * Adds the encoded size of each present field only, under its field number 1 to 9, and
         * caches the total in memoizedSize. A message with no bits set has size 0; a field holding
         * zero with its bit set still adds bytes.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int i = 0;
            if ((this.bits & 1) == 1) {
                i = 0 + CodedOutputStream.n(1, this.createdAt);
            }
            if ((this.bits & 2) == 2) {
                i += CodedOutputStream.n(2, this.updatedAt);
            }
            if ((this.bits & 4) == 4) {
                i += CodedOutputStream.n(3, this.expiresAt);
            }
            if ((this.bits & 8) == 8) {
                i += CodedOutputStream.l(4, this.status);
            }
            if ((this.bits & 16) == 16) {
                i += CodedOutputStream.q(5, this.sender);
            }
            if ((this.bits & 32) == 32) {
                i += CodedOutputStream.B(6, this.type);
            }
            if ((this.bits & 64) == 64) {
                i += CodedOutputStream.l(7, this.flags);
            }
            if ((this.bits & 128) == 128) {
                i += CodedOutputStream.D(8, this.serverId);
            }
            if ((this.bits & 256) == 256) {
                i += CodedOutputStream.q(9, this.extra);
            }
            this.memoizedSize = i;
            return i;
        }

        public final boolean hasStatus() {
            return (this.bits & 8) == 8;
        }

        public final int getStatus() {
            return this.status;
        }

        /**
         * No field is required, so the first call stores 1 and every call returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) -1) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            return isInitialized == (byte) 1;
        }

        public final boolean hasSender() {
            return (this.bits & 16) == 16;
        }

        public final MediaMessage getSender() {
            return this.sender;
        }

        public final boolean hasType() {
            return (this.bits & 32) == 32;
        }

        public final int getType() {
            return this.type;
        }

        public final boolean hasFlags() {
            return (this.bits & 64) == 64;
        }

        /**
         * Returns a fresh builder whose nested fields start at their defaults.
         */
        public MessageLite.Builder newBuilderForType() {
            return newBuilder();
        }

        public final int getFlags() {
            return this.flags;
        }

        public final boolean hasServerId() {
            return (this.bits & 128) == 128;
        }

        public final long getServerId() {
            return this.serverId;
        }

        public final boolean hasExtra() {
            return (this.bits & 256) == 256;
        }

        public final ReceiptStatus getExtra() {
            return this.extra;
        }

        /**
         * Returns a new builder holding this message's present fields; unset fields stay at
         * builder defaults.
         */
        public MessageLite.Builder toBuilder() {
            return new ItemInfoBuilder().mergeFromInfo(this);
        }

        /**
         * Java serialization hook; returns whatever the base message class substitutes for this
         * object.
         */
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Fills the size cache first, then writes each present field in ascending field number.
         * This must list the same fields under the same numbers as getSerializedSize counts them.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bits & 1) == 1) {
                output.T(1, this.createdAt);
            }
            if ((this.bits & 2) == 2) {
                output.T(2, this.updatedAt);
            }
            if ((this.bits & 4) == 4) {
                output.T(3, this.expiresAt);
            }
            if ((this.bits & 8) == 8) {
                output.R(4, this.status);
            }
            if ((this.bits & 16) == 16) {
                output.V(5, this.sender);
            }
            if ((this.bits & 32) == 32) {
                output.e0(6, this.type);
            }
            if ((this.bits & 64) == 64) {
                output.R(7, this.flags);
            }
            if ((this.bits & 128) == 128) {
                output.g0(8, this.serverId);
            }
            if ((this.bits & 256) == 256) {
                output.V(9, this.extra);
            }
        }

        /**
         * Package-private constructor used by the builder; the byte argument only selects this
         * overload.
         */
        ItemInfo(ItemInfoBuilder builder, byte unused) {
            this(builder);
        }
    }

    /**
     * Read-only view implemented by ItemInfo and its builder.
     */
    public interface ReceiptOrBuilder extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        boolean isInitialized();
    }
}
