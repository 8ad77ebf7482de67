/*
 * Defines two protocol-buffer lite message types and their builders: a batch that holds a repeated
 * list of packets, and a packet that holds optional bytes plus repeated item, id and attachment
 * lists. Parsing starts at MessageBatch.parseFrom and runs through the batch builder's tag loop,
 * which hands each field-1 entry to a fresh packet builder and freezes it with buildPacket before
 * appending it. A builder owns a mutable list only while a bit in its bitField0 is set. Building
 * wraps that list as unmodifiable, clears the bit and gives the same list to the message, so any
 * later edit in the builder copies the list first. Messages cache their encoded size and
 * initialization state in fields that start at -1.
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
 * Holds no state of its own; every nested type is static, so the batch and packet types can be
 * used without an outer instance.
 */
public final class ProtocolMessage {
	/**
	 * Read-side view shared by MessageBatch and its builder, so callers can ask either one for the
	 * default instance and the initialization state.
	 */
	public interface MessageBatchOrBuilder extends MessageLiteOrBuilder {
		MessageLite getDefaultInstanceForType_2();
		
		@Override
		boolean isInitialized();
	}
	
	/**
	 * Unchanging once built: packets is assigned only by buildInternal or the static block, and
	 * getPacketsList returns that list itself, which is unmodifiable.
	 */
	public static final class MessageBatch extends GeneratedMessageLite implements MessageBatchOrBuilder {
        /**
         * Shared empty batch; mergeFromBatch compares against it by identity to skip merging.
         */
        private static final MessageBatch defaultInstance = new MessageBatch();
        /**
         * -1 means not yet computed; isInitialized stores 1 on its first call.
         */
        private byte memoizedIsInitialized;
        /**
         * -1 until getSerializedSize caches the encoded length; the cache stays valid because a
         * built batch never changes.
         */
        private int memoizedSerializedSize;
        private List<MessagePacket> packets;
        
        static {
            // The no-argument constructor leaves packets null, so the default instance gets an
            // empty list here before any size or write loop reads it.
            MessageBatch.defaultInstance.packets = Collections.emptyList();
        }
        
        private MessageBatch() {
            super();
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }
        
        /**
         * The builder's list is attached afterwards by buildInternal, not in this constructor.
         */
        private MessageBatch(final MessageBatchBuilder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }
        
        MessageBatch(final MessageBatchBuilder builder, final byte flag) {
            this(builder);
        }
        
        public static MessageBatch getDefaultInstance() {
            return MessageBatch.defaultInstance;
        }
        
        /**
         * Merges the bytes into a fresh builder and then goes through buildParsed, so an
         * uninitialized result surfaces as the checked InvalidProtocolBufferException.
         */
        public static MessageBatch parseFrom(final byte[] array) throws InvalidProtocolBufferException {
            return MessageBatchBuilder.buildParsed((MessageBatchBuilder) MessageBatchBuilder.create().mergeFrom(array));
        }
        
        public List<MessagePacket> getPacketsList() {
            return this.packets;
        }
        
        @Override
        public MessageLite getDefaultInstanceForType_2() {
            return MessageBatch.defaultInstance;
        }
        
        @Override
        public int getSerializedSize() {
            final int memoizedSerializedSize = this.memoizedSerializedSize;
            // A cached value is reused; for a batch of three packets the three terms are summed
            // once, and later calls return the stored total.
            if (memoizedSerializedSize != -1) {
                return memoizedSerializedSize;
            }
            int serializedSize = 0;
            for (int i = 0; i < this.packets.size(); ++i) {
                // Each packet adds one term keyed by field number 1, the same number writeTo
                // passes for every packet, so the two loops must keep the same field number and
                // order.
                serializedSize += CodedOutputStream.q(1, this.packets.get(i));
            }
            this.memoizedSerializedSize = serializedSize;
            return serializedSize;
        }
        
        @Override
        public final boolean isInitialized() {
            // With no required fields, the first call stores 1 and returns true. The branch above
            // only reads that cache, and nothing in this class stores 0, so the result is true in
            // every case.
            byte memoizedIsInitialized = this.memoizedIsInitialized;
            if (memoizedIsInitialized != -1) {
                if (memoizedIsInitialized != 1) {
                    memoizedIsInitialized = 0;
                }
                else {
                    memoizedIsInitialized = 1;
                }
                return memoizedIsInitialized != 0;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }
        
        @Override
        public MessageLite.Builder newBuilderForType() {
            return MessageBatchBuilder.create();
        }
        
        @Override
        public MessageLite.Builder toBuilder() {
            // Merges this batch into an empty builder, so the builder adopts the same packet list
            // until it is edited.
            return new MessageBatchBuilder().mergeFromBatch(this);
        }
        
        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }
        
        @Override
        public void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
            // Called for its caching side effect; the returned size is not used here.
            this.getSerializedSize();
            for (int i = 0; i < this.packets.size(); ++i) {
                // Packets go out in list order under field number 1, which parseFromStream reads
                // back as tag 10.
                codedOutputStream.V(1, this.packets.get(i));
            }
        }

		public static final class MessageBatchBuilder extends Builder implements MessageBatchOrBuilder {
            // bit 0 set while the packets list is a private mutable copy
            private int bitField0;
            /**
             * Starts as the shared empty list and is replaced by a private ArrayList only through
             * ensurePacketsIsMutable.
             */
            private List<MessagePacket> packets;
            
            private MessageBatchBuilder() {
                this.packets = Collections.emptyList();
            }
            
            static MessageBatchBuilder create() {
                return new MessageBatchBuilder();
            }
            
            private MessageBatchBuilder parseFromStream(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
                while (true) {
                    // A tag of 0 ends the loop and returns the builder with everything read so
                    // far.
                    final int tag = codedInputStream.H();
                    if (tag == 0) {
                        return this;
                    }
                    // Tag 10 is field 1 with the length-delimited wire type (1 * 8 + 2); each one
                    // becomes a new packet appended to the list.
                    if (tag == 10) {
                        final MessagePacketBuilder packetBuilder = MessagePacket.newBuilder();
                        codedInputStream.u(packetBuilder, extensionRegistryLite);
                        // buildPacket freezes the packet builder's lists before the packet is
                        // stored.
                        final MessagePacket buildPacket = packetBuilder.buildPacket();
                        // The first appended packet swaps the empty or adopted list for a private
                        // copy.
                        this.ensurePacketsIsMutable();
                        this.packets.add(buildPacket);
                    }
                    else {
                        // Any other tag goes to parseUnknownField; a false result ends parsing
                        // early and keeps what was read.
                        if (!this.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
            
            /**
             * Used by parseFrom: builds the batch and, if it reports uninitialized, throws the
             * checked protobuf exception instead of returning it.
             */
            static MessageBatch buildParsed(final MessageBatchBuilder builder) throws InvalidProtocolBufferException {
                final MessageBatch messageBatch = builder.buildInternal();
                if (!messageBatch.isInitialized()) {
                    throw AbstractMessageLite.Builder.newUninitializedMessageException(messageBatch)
                            .asInvalidProtocolBufferException();
                }
                return messageBatch;
            }
            
            private MessageBatchBuilder clearPackets() {
                // Resets the base builder first, then drops the list and clears bit 0x1 with
                // 0xFFFFFFFE, so the next add starts a new copy.
                super.clear();
                this.packets = Collections.emptyList();
                this.bitField0 &= 0xFFFFFFFE;
                return this;
            }
            
            private MessageBatchBuilder cloneBuilder() {
                // Builds a message and merges it into a new builder. Both then share one
                // unmodifiable list, and each copies it before its own first edit.
                return new MessageBatchBuilder().mergeFromBatch(this.buildInternal());
            }
            
            private MessageBatch buildInternal() {
                final MessageBatch messageBatch = new MessageBatch(this, (byte) 0);
                // If the builder holds its own mutable copy, that copy is wrapped and the bit is
                // cleared, so message and builder share a list neither can change; a later add in
                // the builder copies it again.
                if ((this.bitField0 & 0x1) == 0x1) {
                    this.packets = Collections.unmodifiableList(this.packets);
                    this.bitField0 &= 0xFFFFFFFE;
                }
                messageBatch.packets = this.packets;
                return messageBatch;
            }
            
            private void ensurePacketsIsMutable() {
                if ((this.bitField0 & 0x1) != 0x1) {
                    // Copies whatever list is held, whether the shared empty list or one adopted
                    // from a merged batch.
                    this.packets = new ArrayList<MessagePacket>(this.packets);
                    this.bitField0 |= 0x1;
                }
            }
            
            public MessageBatchBuilder mergeFromBatch(final MessageBatch messageBatch) {
                // Merging the default instance does nothing; the check is by identity.
                if (messageBatch == MessageBatch.getDefaultInstance()) {
                    return this;
                }
                if (!messageBatch.packets.isEmpty()) {
                    // An empty builder adopts the other batch's list by reference and clears the
                    // bit, which defers any copy. For example, merging a batch with packets [A, B]
                    // shares that list, and a later add copies it to [A, B, C].
                    if (this.packets.isEmpty()) {
                        this.packets = messageBatch.packets;
                        this.bitField0 &= 0xFFFFFFFE;
                    }
                    else {
                        // Otherwise the packets are appended after the existing ones, so merge
                        // order decides list order.
                        this.ensurePacketsIsMutable();
                        this.packets.addAll(messageBatch.packets);
                    }
                }
                return this;
            }
            
            @Override
            public MessageLite build() {
                // build throws through newUninitializedMessageException when the result is
                // uninitialized; buildPartial returns it without that check.
                final MessageLite buildInternal = this.buildInternal();
                if (buildInternal.isInitialized()) {
                    return buildInternal;
                }
                throw newUninitializedMessageException(buildInternal);
            }
            
            @Override
            public MessageLite buildPartial() {
                return this.buildInternal();
            }
            
            @Override
            public Builder clear() {
                return this.clearPackets();
            }
            
            @Override
            public MessageLite.Builder clear_2() {
                return this.clearPackets();
            }
            
            @Override
            public AbstractMessageLite.Builder clone_4() {
                return this.cloneBuilder();
            }
            
            @Override
            public Builder clone_2() {
                return this.cloneBuilder();
            }
            
            @Override
            public MessageLite.Builder clone_3() {
                return this.cloneBuilder();
            }
            
            @Override
            public Object clone() throws CloneNotSupportedException {
                return this.cloneBuilder();
            }
            
            @Override
            public GeneratedMessageLite getDefaultInstanceForType() {
                return MessageBatch.getDefaultInstance();
            }
            
            @Override
            public MessageLite getDefaultInstanceForType_2() {
                return MessageBatch.getDefaultInstance();
            }
            
            @Override
            public final boolean isInitialized() {
                // No required fields, so the builder reports initialized at any point.
                return true;
            }
            
            @Override
            public AbstractMessageLite.Builder mergeFrom_2(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return this.parseFromStream(codedInputStream, extensionRegistryLite);
            }
            
            @Override
            public Builder mergeFrom(final GeneratedMessageLite generatedMessageLite) {
                // Expects a MessageBatch; the cast throws ClassCastException for any other message
                // type.
                return this.mergeFromBatch((MessageBatch)generatedMessageLite);
            }
            
            @Override
            public MessageLite.Builder mergeFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return this.parseFromStream(codedInputStream, extensionRegistryLite);
            }
        }
	}
	/**
	 * Read-side view shared by MessagePacket and its builder.
	 */
	public interface MessagePacketOrBuilder extends MessageLiteOrBuilder {
		MessageLite getDefaultInstanceForType_2();
		
		@Override
		boolean isInitialized();
	}
	/**
	 * Field numbers are data 1, items 2, ids 3 and attachments 4, used the same way by
	 * getSerializedSize, writeTo and the builder's tag switch.
	 */
	public static final class MessagePacket extends GeneratedMessageLite implements MessagePacketOrBuilder {
        private static final MessagePacket defaultInstance = new MessagePacket();
        private List<GroupMemberProto.ExtraAttachment> attachments;
        /**
         * Only bit 0x1 is used in the message; it is set when data was present in the builder.
         */
        private int bitField0;
        private ByteString data;
        private List<Long> ids;
        private List<ItemInfo> items;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        
        static {
            // The default instance gets the builder's initial data value and empty lists, so
            // accessors and size loops need no null checks.
            MessagePacket.defaultInstance.data = ByteString.c;
            MessagePacket.defaultInstance.items = Collections.emptyList();
            MessagePacket.defaultInstance.ids = Collections.emptyList();
            MessagePacket.defaultInstance.attachments = Collections.emptyList();
        }
        
        private MessagePacket() {
            super();
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }
        
        private MessagePacket(final MessagePacketBuilder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }
        
        MessagePacket(final MessagePacketBuilder builder, final byte flag) {
            this(builder);
        }
        
        public static MessagePacket getDefaultInstance() {
            return MessagePacket.defaultInstance;
        }
        
        public static MessagePacketBuilder newBuilder() {
            return new MessagePacketBuilder();
        }
        
        /**
         * Reflects only the bit copied by buildPacket; getData still returns a value when this is
         * false.
         */
        public boolean hasData() {
            return (this.bitField0 & 0x1) == 0x1;
        }
        
        public ByteString getData() {
            return this.data;
        }
        
        public List<ItemInfo> getItemsList() {
            return this.items;
        }
        
        public int getItemsCount() {
            return this.items.size();
        }
        
        public List<Long> getIdsList() {
            return this.ids;
        }
        
        public List<GroupMemberProto.ExtraAttachment> getAttachmentsList() {
            return this.attachments;
        }
        
        @Override
        public MessageLite getDefaultInstanceForType_2() {
            return MessagePacket.defaultInstance;
        }
        
        @Override
        public int getSerializedSize() {
            final int memoizedSerializedSize = this.memoizedSerializedSize;
            if (memoizedSerializedSize != -1) {
                return memoizedSerializedSize;
            }
            // For example, with data present, two items, ids [1, 300] and one attachment, the
            // total is the data term, plus two item terms, plus two per-id value terms and 2 tag
            // bytes, plus one attachment term.
            final boolean hasData = this.hasData();
            int index = 0;
            int serializedSize = 0;
            // data is counted only under the same bit that writeTo checks before writing it.
            if (hasData) {
                serializedSize = 0 + CodedOutputStream.d(1, this.data);
            }
            for (int i = 0; i < this.items.size(); ++i) {
                serializedSize += CodedOutputStream.q(2, this.items.get(i));
            }
            int idsSize = 0;
            for (int j = 0; j < this.ids.size(); ++j) {
                // Per-id value terms are summed without a field number; the tags are added in a
                // single step below.
                idsSize += CodedOutputStream.E(this.ids.get(j));
            }
            // one tag byte per unpacked id
            int total = serializedSize + idsSize + this.ids.size() * 1;
            while (index < this.attachments.size()) {
                // Attachments are counted under field number 4, matching writeTo.
                total += CodedOutputStream.q(4, this.attachments.get(index));
                ++index;
            }
            this.memoizedSerializedSize = total;
            return total;
        }
        
        @Override
        public final boolean isInitialized() {
            // Same cache scheme as MessageBatch: only 1 is ever stored, so this returns true.
            final byte memoizedIsInitialized = this.memoizedIsInitialized;
            if (memoizedIsInitialized != -1) {
                if (memoizedIsInitialized != 1) {
                    return false;
                }
                return true;
            }
            else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }
        
        @Override
        public MessageLite.Builder newBuilderForType() {
            return newBuilder();
        }
        
        @Override
        public MessageLite.Builder toBuilder() {
            // The new builder adopts this packet's lists by reference and copies each one only on
            // its first edit.
            return new MessagePacketBuilder().mergeFromPacket(this);
        }
        
        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }
        
        @Override
        public void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
            // Fills the size cache; the returned value is not used here.
            this.getSerializedSize();
            if ((this.bitField0 & 0x1) == 0x1) {
                codedOutputStream.P(1, this.data);
            }
            for (int i = 0; i < this.items.size(); ++i) {
                codedOutputStream.V(2, this.items.get(i));
            }
            for (int j = 0; j < this.ids.size(); ++j) {
                // Ids are written one tag each under field 3, not packed, which matches the per-id
                // tag byte counted in getSerializedSize.
                codedOutputStream.g0(3, this.ids.get(j));
            }
            for (int k = 0; k < this.attachments.size(); ++k) {
                codedOutputStream.V(4, this.attachments.get(k));
            }
        }

		public static final class MessagePacketBuilder extends Builder implements MessagePacketOrBuilder {
            private List<GroupMemberProto.ExtraAttachment> attachments;
            /**
             * Bit 0x1 marks data as set; bits 0x2, 0x4 and 0x8 mark items, ids and attachments as
             * private mutable copies.
             */
            private int bitField0;
            private ByteString data;
            private List<Long> ids;
            private List<ItemInfo> items;
            
            private MessagePacketBuilder() {
                // Lists start as shared empty lists and are copied only on the first add.
                this.data = ByteString.c;
                this.items = Collections.emptyList();
                this.ids = Collections.emptyList();
                this.attachments = Collections.emptyList();
            }
            
            private MessagePacketBuilder parseFromStream(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
                while (true) {
                    final int tag = codedInputStream.H();
                    if (tag == 0) {
                        break;
                    }
                    // Tags are field number times 8 plus wire type: 10 is data, 18 an item, 24 a
                    // single varint id, 26 packed ids and 34 an attachment.
                    if (tag != 10) {
                        if (tag != 18) {
                            if (tag != 24) {
                                if (tag != 26) {
                                    if (tag == 34) {
                                        final GroupMemberProto.ExtraAttachment.ExtraAttachmentBuilder attachmentBuilder = GroupMemberProto.ExtraAttachment.newBuilder();
                                        codedInputStream.u(attachmentBuilder, extensionRegistryLite);
                                        final GroupMemberProto.ExtraAttachment checked = attachmentBuilder.buildChecked();
                                        this.ensureAttachmentsIsMutable();
                                        this.attachments.add(checked);
                                        continue;
                                    }
                                    else {
                                        // Unrecognised tags go to parseUnknownField; a false
                                        // result stops parsing and returns the builder as it
                                        // stands.
                                        if (!this.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                                            return this;
                                        }
                                        continue;
                                    }
                                }
                                else {
                                    // packed ids
                                    final int oldLimit = codedInputStream.j(codedInputStream.z());
                                    // Tags 24 and 26 feed the same ids list, so a stream may mix
                                    // single and packed ids, and all of them are kept in arrival
                                    // order.
                                    while (codedInputStream.d() > 0) {
                                        final long id = codedInputStream.J();
                                        this.ensureIdsIsMutable();
                                        this.ids.add(id);
                                    }
                                    codedInputStream.i(oldLimit);
                                    continue;
                                }
                            }
                            else {
                                final long id = codedInputStream.J();
                                this.ensureIdsIsMutable();
                                this.ids.add(id);
                                continue;
                            }
                        }
                        else {
                            final ItemInfo.ItemInfoBuilder itemBuilder = ItemInfo.newBuilder();
                            codedInputStream.u(itemBuilder, extensionRegistryLite);
                            final ItemInfo buildUnchecked = itemBuilder.buildUnchecked();
                            this.ensureItemsIsMutable();
                            this.items.add(buildUnchecked);
                            continue;
                        }
                    }
                    else {
                        // A repeated data field overwrites the earlier one, so the last one read
                        // wins.
                        this.bitField0 |= 0x1;
                        this.data = codedInputStream.l();
                    }
                }
                return this;
            }
            
            static MessagePacketBuilder create() {
                return new MessagePacketBuilder();
            }
            
            private MessagePacketBuilder clearState() {
                // Each field is reset and its bit cleared: 0xFFFFFFFE clears 0x1, 0xFFFFFFFD
                // clears 0x2, 0xFFFFFFFB clears 0x4 and 0xFFFFFFF7 clears 0x8.
                super.clear();
                this.data = ByteString.c;
                this.bitField0 &= 0xFFFFFFFE;
                this.items = Collections.emptyList();
                this.bitField0 &= 0xFFFFFFFD;
                this.ids = Collections.emptyList();
                this.bitField0 &= 0xFFFFFFFB;
                this.attachments = Collections.emptyList();
                this.bitField0 &= 0xFFFFFFF7;
                return this;
            }
            
            private MessagePacketBuilder cloneState() {
                // Round-trips through a built packet, so the clone shares frozen lists with this
                // builder until either side edits them.
                return new MessagePacketBuilder().mergeFromPacket(this.buildPacket());
            }
            
            private void ensureItemsIsMutable() {
                // Copy-on-write guard: the first add after a build, merge or clear makes a private
                // ArrayList and sets bit 0x2.
                if ((this.bitField0 & 0x2) != 0x2) {
                    this.items = new ArrayList<ItemInfo>(this.items);
                    this.bitField0 |= 0x2;
                }
            }
            
            private void ensureIdsIsMutable() {
                if ((this.bitField0 & 0x4) != 0x4) {
                    this.ids = new ArrayList<Long>(this.ids);
                    this.bitField0 |= 0x4;
                }
            }
            
            private void ensureAttachmentsIsMutable() {
                if ((this.bitField0 & 0x8) != 0x8) {
                    this.attachments = new ArrayList<GroupMemberProto.ExtraAttachment>(this.attachments);
                    this.bitField0 |= 0x8;
                }
            }
            
            public MessagePacketBuilder mergeFromPacket(final MessagePacket messagePacket) {
                // Merging the default instance does nothing; the check is by identity.
                if (messagePacket == MessagePacket.getDefaultInstance()) {
                    return this;
                }
                if (messagePacket.hasData()) {
                    final ByteString data = messagePacket.getData();
                    // Incoming data replaces what this builder holds; a null value throws
                    // NullPointerException before the bit is set.
                    Objects.requireNonNull(data);
                    this.bitField0 |= 0x1;
                    this.data = data;
                }
                if (!messagePacket.items.isEmpty()) {
                    // The same adopt-or-append rule applies to each list. For example, merging ids
                    // [5, 7] into an empty builder shares that list with bit 0x4 clear, and a
                    // later add of 9 copies it to [5, 7, 9].
                    if (this.items.isEmpty()) {
                        this.items = messagePacket.items;
                        this.bitField0 &= 0xFFFFFFFD;
                    }
                    else {
                        this.ensureItemsIsMutable();
                        this.items.addAll(messagePacket.items);
                    }
                }
                if (!messagePacket.ids.isEmpty()) {
                    if (this.ids.isEmpty()) {
                        this.ids = messagePacket.ids;
                        this.bitField0 &= 0xFFFFFFFB;
                    }
                    else {
                        this.ensureIdsIsMutable();
                        this.ids.addAll(messagePacket.ids);
                    }
                }
                if (!messagePacket.attachments.isEmpty()) {
                    if (this.attachments.isEmpty()) {
                        this.attachments = messagePacket.attachments;
                        this.bitField0 &= 0xFFFFFFF7;
                    }
                    else {
                        this.ensureAttachmentsIsMutable();
                        this.attachments.addAll(messagePacket.attachments);
                    }
                }
                return this;
            }
            
            public MessagePacket buildPacket() {
                final MessagePacket messagePacket = new MessagePacket(this, (byte) 0);
                boolean hasData;
                // The builder's bit 0x1 becomes the message's whole bitField0, 1 or 0; unlike the
                // list bits, building leaves the builder's data bit set.
                if ((this.bitField0 & 0x1) == 0x1) {
                    hasData = true;
                }
                else {
                    hasData = false;
                }
                // data is passed on even when the bit is clear, so the message then carries the
                // builder's initial value.
                messagePacket.data = this.data;
                if ((this.bitField0 & 0x2) == 0x2) {
                    // Freezing the list and clearing bit 0x2 makes the next builder edit copy it,
                    // leaving the built packet's items unchanged.
                    this.items = Collections.unmodifiableList(this.items);
                    this.bitField0 &= 0xFFFFFFFD;
                }
                messagePacket.items = this.items;
                if ((this.bitField0 & 0x4) == 0x4) {
                    this.ids = Collections.unmodifiableList(this.ids);
                    this.bitField0 &= 0xFFFFFFFB;
                }
                messagePacket.ids = this.ids;
                if ((this.bitField0 & 0x8) == 0x8) {
                    this.attachments = Collections.unmodifiableList(this.attachments);
                    this.bitField0 &= 0xFFFFFFF7;
                }
                messagePacket.attachments = this.attachments;
                messagePacket.bitField0 = (hasData ? 1 : 0);
                return messagePacket;
            }
            
            @Override
            public MessageLite build() {
                final MessageLite buildPacket = this.buildPacket();
                // Throws through newUninitializedMessageException if the packet reports
                // uninitialized; buildPartial skips this check.
                if (buildPacket.isInitialized()) {
                    return buildPacket;
                }
                throw newUninitializedMessageException(buildPacket);
            }
            
            @Override
            public MessageLite buildPartial() {
                return this.buildPacket();
            }
            
            @Override
            public Builder clear() {
                return this.clearState();
            }
            
            @Override
            public MessageLite.Builder clear_2() {
                return this.clearState();
            }
            
            @Override
            public AbstractMessageLite.Builder clone_4() {
                return this.cloneState();
            }
            
            @Override
            public Builder clone_2() {
                return this.cloneState();
            }
            
            @Override
            public MessageLite.Builder clone_3() {
                return this.cloneState();
            }
            
            @Override
            public Object clone() throws CloneNotSupportedException {
                return this.cloneState();
            }
            
            @Override
            public GeneratedMessageLite getDefaultInstanceForType() {
                return MessagePacket.getDefaultInstance();
            }
            
            @Override
            public MessageLite getDefaultInstanceForType_2() {
                return MessagePacket.getDefaultInstance();
            }
            
            @Override
            public final boolean isInitialized() {
                // No required fields, so the builder reports initialized at any point.
                return true;
            }
            
            @Override
            public AbstractMessageLite.Builder mergeFrom_2(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return this.parseFromStream(codedInputStream, extensionRegistryLite);
            }
            
            @Override
            public Builder mergeFrom(final GeneratedMessageLite generatedMessageLite) {
                // Expects a MessagePacket; the cast throws ClassCastException for any other
                // message type.
                return this.mergeFromPacket((MessagePacket)generatedMessageLite);
            }
            
            @Override
            public MessageLite.Builder mergeFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return this.parseFromStream(codedInputStream, extensionRegistryLite);
            }
        }
	}
	/**
	 * Declares the same two members as the read-side views above; the interfaces that follow
	 * repeat this shape.
	 */
	public interface ContentInfoOrBuilder extends MessageLiteOrBuilder {
		MessageLite getDefaultInstanceForType_2();
		
		@Override
		boolean isInitialized();
	}
	
	public interface LongMessageAOrBuilder extends MessageLiteOrBuilder {
		MessageLite getDefaultInstanceForType_2();
		
		@Override
		boolean isInitialized();
	}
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
}
