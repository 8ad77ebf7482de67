/*
 * Holds the Record protocol-buffer-lite message and its SyncStateBuilder, plus eleven or-builder
 * interfaces. Values enter a builder through mergeFields (wire parsing), the setters or
 * mergeSyncState, and buildPartialRecord moves them into a new Record with a compacted set of
 * presence bits. A Record is then read through its getters and serialized by writeTo, with
 * getSerializedSize caching the byte count. The two repeated fields use copy-on-write: builder and
 * Record may share one unmodifiable list until the builder next appends.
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
import java.util.Objects;

/**
 * Only nested types live here; the outer class has no members of its own.
 */
public final class ProtocolMessage {

    /**
     * Each of the eleven interfaces declares the same two methods, and among them only
     * SyncStateOrBuilder is implemented in this class, by Record and SyncStateBuilder.
     */
    public interface AckOrBuilder2 extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        @Override
        boolean isInitialized();
    }

    public interface BatchOrBuilder extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        @Override
        boolean isInitialized();
    }

    public interface ContentInfoOrBuilder extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        @Override
        boolean isInitialized();
    }

    public interface MessagePacketOrBuilder extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        @Override
        boolean isInitialized();
    }

    public interface StatusOrBuilder extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        @Override
        boolean isInitialized();
    }

    public interface CounterOrBuilder extends MessageLiteOrBuilder {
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

    public interface SyncStateOrBuilder extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        @Override
        boolean isInitialized();
    }

    /**
     * Immutable message with ten singular fields and two repeated long lists; instances come from
     * the builder or are the shared default instance.
     */
    public static final class Record extends GeneratedMessageLite implements SyncStateOrBuilder {
        private static final Record defaultInstance = new Record();
        /**
         * Presence bits in message layout: 1, 2, 4, 8 for msgId, msgType, syncTime, readTime, then
         * 16 extra, 32 status, 64 level, 128 mode, 256 lastId, 512 lastSeq; the lists have no bit.
         */
        private int bitField0;
        private long msgId;
        private int msgType;
        private long syncTime;
        private long readTime;
        private List<Long> msgIdList;
        private ByteString extra;
        private int status;
        private int level;
        private int mode;
        private List<Long> tagIds;
        private long lastId;
        private long lastSeq;
        /**
         * -1 means not yet computed; isInitialized stores 1 on its first call.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * -1 means not yet computed; getSerializedSize fills it once, which holds because a built
         * Record's fields are not changed afterwards.
         */
        private int memoizedSize = -1;

        public static final class SyncStateBuilder
                extends GeneratedMessageLite.Builder
                implements SyncStateOrBuilder {

            /**
             * Builder layout gives each field one bit in declaration order, 0x1 through 0x800;
             * bits 0x10 and 0x200 do not mean presence but that msgIdList or tagIds is a private
             * ArrayList the builder may change.
             */
            private int bitField;
            private long msgId;
            private int msgType;
            private long syncTime;
            private long readTime;
            private List<Long> msgIdList;
            private ByteString extra;
            private int status;
            private int level;
            private int mode;
            private List<Long> tagIds;
            private long lastId;
            private long lastSeq;

            /**
             * Both lists start as shared immutable empty lists with their mutable bits clear, so
             * the first append goes through an ensure method that copies.
             */
            private SyncStateBuilder() {
                msgIdList = Collections.emptyList();
                extra = ByteString.c;
                tagIds = Collections.emptyList();
            }

            // ======================
            // Parsing
            // ======================

            private SyncStateBuilder mergeFields(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry
            ) throws IOException {

                while (true) {
                    // Each tag is field number shifted left by three plus the wire type, so 8 is
                    // field 1 varint and 42 is field 5 length-delimited.
                    int tag = input.H();

                    switch (tag) {

                        // A zero tag ends the loop and returns the builder with whatever has been
                        // merged so far.
                        case 0:
                            return this;

                        case 8:
                            bitField |= 1;
                            msgId = input.t();
                            break;

                        case 16:
                            bitField |= 2;
                            msgType = input.s();
                            break;

                        case 24:
                            bitField |= 4;
                            syncTime = input.t();
                            break;

                        case 32:
                            bitField |= 8;
                            readTime = input.t();
                            break;

                        // Field 5 unpacked: each occurrence appends one element, and earlier
                        // elements are kept, so repeated merges accumulate.
                        case 40:
                            ensureMsgIdListMutable();
                            msgIdList.add(input.t());
                            break;

                        // packed form of field 5
                        case 42: {
                            int length = input.z();
                            int limit = input.j(length);

                            while (input.d() > 0) {
                                ensureMsgIdListMutable();
                                msgIdList.add(input.t());
                            }

                            input.i(limit);
                            break;
                        }

                        // Field 6 is length-delimited, so tag 50 is (6 << 3) | 2.
                        case 50:
                            bitField |= 0x20;
                            extra = input.l();
                            break;

                        case 56:
                            bitField |= 0x40;
                            status = input.I();
                            break;

                        case 64:
                            bitField |= 0x80;
                            level = input.s();
                            break;

                        case 72:
                            bitField |= 0x100;
                            mode = input.s();
                            break;

                        // Field 10 unpacked (80) and packed (82) both append to tagIds, as with
                        // field 5.
                        case 80:
                            ensureTagIdsMutable();
                            tagIds.add(input.J());
                            break;

                        // packed form of field 10
                        case 82: {
                            int length = input.z();
                            int limit = input.j(length);

                            while (input.d() > 0) {
                                ensureTagIdsMutable();
                                tagIds.add(input.J());
                            }

                            input.i(limit);
                            break;
                        }

                        // Fields 11 and 12 use tags 88 and 96; the last value read for a singular
                        // field replaces earlier ones.
                        case 88:
                            bitField |= 0x400;
                            lastId = input.J();
                            break;

                        case 96:
                            bitField |= 0x800;
                            lastSeq = input.J();
                            break;

                        // An unrecognised tag goes to parseUnknownField; when that returns false,
                        // parsing stops and the builder is returned as it stands.
                        default:
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }

            // ======================
            // Basic
            // ======================

            private SyncStateBuilder clearAllFields() {
                // The superclass clear runs first, then every field goes back to the default
                // instance's value and its bit is cleared.
                super.clear();

                msgId = 0L;
                bitField &= ~1;

                msgType = 0;
                bitField &= ~2;

                syncTime = 0L;
                bitField &= ~4;

                readTime = 0L;
                bitField &= ~8;

                // Restoring the shared empty list with the mutable bit clear means a later append
                // copies it rather than adding to a shared list.
                msgIdList = Collections.emptyList();
                bitField &= ~0x10;

                extra = ByteString.c;
                bitField &= ~0x20;

                status = 0;
                bitField &= ~0x40;

                level = 0;
                bitField &= ~0x80;

                mode = 0;
                bitField &= ~0x100;

                tagIds = Collections.emptyList();
                bitField &= ~0x200;

                lastId = 0L;
                bitField &= ~0x400;

                lastSeq = 0L;
                bitField &= ~0x800;

                return this;
            }

            /**
             * Goes through buildPartialRecord, which also freezes this builder's lists, so the
             * original and the copy share those lists until either one appends and copies.
             */
            private SyncStateBuilder copy() {
                SyncStateBuilder builder = new SyncStateBuilder();
                builder.mergeSyncState(buildPartialRecord());
                return builder;
            }

            public final Record buildRecord() {
                Record result = buildPartialRecord();

                // Record.isInitialized returns true in every case, so this exception is not
                // reached for any Record built here.
                if (!result.isInitialized()) {
                    throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
                }

                return result;
            }

            // The message's presence bits leave out the builder's list bits (0x10 and 0x200).
            public final Record buildPartialRecord() {

                Record result = new Record(this);

                int from_bitField0 = bitField;
                int to_bitField0 = 0;

                // Scalars are copied whether set or not; only the presence bit decides if writeTo
                // emits them, so an unset msgId is carried as 0 but not written.
                if ((from_bitField0 & 1) == 1) to_bitField0 |= 1;
                result.msgId = msgId;

                if ((from_bitField0 & 2) == 2) to_bitField0 |= 2;
                result.msgType = msgType;

                if ((from_bitField0 & 4) == 4) to_bitField0 |= 4;
                result.syncTime = syncTime;

                if ((from_bitField0 & 8) == 8) to_bitField0 |= 8;
                result.readTime = readTime;

                // The list is frozen and its mutable bit cleared, so the Record and builder share
                // it; a later append on the builder goes through ensureMsgIdListMutable, copies
                // first, and leaves the Record unchanged.
                if ((bitField & 0x10) == 0x10) {
                    msgIdList = Collections.unmodifiableList(msgIdList);
                    bitField &= ~0x10;
                }
                result.msgIdList = msgIdList;

                // From here the bits shift down one place because the list bit 0x10 is dropped:
                // for example builder bits 0x421 (msgId, extra, lastId) become message bits 0x111.
                if ((from_bitField0 & 0x20) == 0x20) to_bitField0 |= 0x10;
                result.extra = extra;

                if ((from_bitField0 & 0x40) == 0x40) to_bitField0 |= 0x20;
                result.status = status;

                if ((from_bitField0 & 0x80) == 0x80) to_bitField0 |= 0x40;
                result.level = level;

                if ((from_bitField0 & 0x100) == 0x100) to_bitField0 |= 0x80;
                result.mode = mode;

                // Same freezing and sharing as for msgIdList, using mutable bit 0x200.
                if ((bitField & 0x200) == 0x200) {
                    tagIds = Collections.unmodifiableList(tagIds);
                    bitField &= ~0x200;
                }
                result.tagIds = tagIds;

                if ((from_bitField0 & 0x400) == 0x400) to_bitField0 |= 0x100;
                result.lastId = lastId;

                if ((from_bitField0 & 0x800) == 0x800) to_bitField0 |= 0x200;
                result.lastSeq = lastSeq;

                // Written once after all fields, so the Record's has-methods see exactly the bits
                // gathered above.
                result.bitField0 = to_bitField0;

                return result;
            }

            /**
             * The interface methods build, clear and clone each delegate to the typed methods
             * above, so every override behaves the same.
             */
            @Override
            public final MessageLite build() {
                return buildRecord();
            }

            @Override
            public final MessageLite buildPartial() {
                return buildPartialRecord();
            }

            @Override
            public final GeneratedMessageLite.Builder clear() {
                return clearAllFields();
            }

            @Override
            public final MessageLite.Builder clear_2() {
                return clearAllFields();
            }

            @Override
            public final AbstractMessageLite.Builder clone_4() {
                return copy();
            }

            @Override
            public final GeneratedMessageLite.Builder clone_2() {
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
                return Record.getDefaultSyncState();
            }

            @Override
            public final MessageLite getDefaultInstanceForType_2() {
                return Record.getDefaultSyncState();
            }

            /**
             * The message has no required fields, so the builder reports itself complete at all
             * times.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return mergeFields(input, extensionRegistry);
            }

            @Override
            public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeSyncState((Record) other);
            }

            @Override
            public final MessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return mergeFields(input, extensionRegistry);
            }

            // ======================
            // Merge
            // ======================

            public final SyncStateBuilder mergeSyncState(Record other) {

                // Merging the default instance would add nothing, since none of its bits are set
                // and its lists are empty, so it returns at once.
                if (other == Record.getDefaultSyncState()) {
                    return this;
                }

                // Only fields whose presence bit is set in other are copied, so a set field in
                // this builder is not overwritten by an unset one.
                if (other.hasMsgId()) {
                    setMsgId(other.getMsgId());
                }

                if (other.hasMsgType()) {
                    setMsgType(other.getMsgType());
                }

                if (other.hasSyncTime()) {
                    setSyncTime(other.getSyncTime());
                }

                if (other.hasReadTime()) {
                    setReadTime(other.getReadTime());
                }

                // If this builder's list is empty, the other list is adopted by reference with the
                // mutable bit clear, so a later append copies it; otherwise the elements are
                // appended after a copy-on-write check.
                if (!other.msgIdList.isEmpty()) {
                    if (msgIdList.isEmpty()) {
                        msgIdList = other.msgIdList;
                        bitField &= ~0x10;
                    } else {
                        ensureMsgIdListMutable();
                        msgIdList.addAll(other.msgIdList);
                    }
                }

                if (other.hasExtra()) {
                    ByteString value = other.getExtra();
                    // A present extra must be non-null, so a null value raises here before the
                    // builder is changed.
                    Objects.requireNonNull(value);
                    bitField |= 0x20;
                    extra = value;
                }

                // hasLevel reads message bit 32, which buildPartialRecord sets from the builder's
                // status bit, so this copies status when other has it.
                if (other.hasLevel()) {
                    int value = other.getStatus();
                    bitField |= 0x40;
                    status = value;
                }

                // hasMode reads message bit 64, the one set for level, so level is copied under
                // it.
                if (other.hasMode()) {
                    int value = other.getLevel();
                    bitField |= 0x80;
                    level = value;
                }

                // hasLastSeq reads message bit 128, the one set for mode, so mode is copied under
                // it.
                if (other.hasLastSeq()) {
                    int value = other.getMode();
                    bitField |= 0x100;
                    mode = value;
                }

                if (!other.tagIds.isEmpty()) {
                    if (tagIds.isEmpty()) {
                        tagIds = other.tagIds;
                        bitField &= ~0x200;
                    } else {
                        ensureTagIdsMutable();
                        tagIds.addAll(other.tagIds);
                    }
                }

                // hasLastId (bit 256) and hasLastSeqFlag (bit 512) match lastId and lastSeq, which
                // go into builder bits 0x400 and 0x800.
                if (other.hasLastId()) {
                    long value = other.getLastId();
                    bitField |= 0x400;
                    lastId = value;
                }

                if (other.hasLastSeqFlag()) {
                    long value = other.getLastSeq();
                    bitField |= 0x800;
                    lastSeq = value;
                }

                return this;
            }

            // ======================
            // Setters
            // ======================

            public final SyncStateBuilder setMsgId(long value) {
                // Each setter marks its field present, so even a value of 0 is written by writeTo
                // once set.
                bitField |= 1;
                msgId = value;
                return this;
            }

            public final SyncStateBuilder setMsgType(int value) {
                bitField |= 2;
                msgType = value;
                return this;
            }

            public final SyncStateBuilder setSyncTime(long value) {
                bitField |= 4;
                syncTime = value;
                return this;
            }

            public final SyncStateBuilder setReadTime(long value) {
                bitField |= 8;
                readTime = value;
                return this;
            }

            // ======================
            // List mutable
            // ======================

            private void ensureMsgIdListMutable() {
                // Copy-on-write: a list that is shared, either the empty default or one taken from
                // a Record, is copied into a new ArrayList before the first change, and the bit
                // records that the copy is now private.
                if ((bitField & 0x10) != 0x10) {
                    msgIdList = new ArrayList<>(msgIdList);
                    bitField |= 0x10;
                }
            }

            private void ensureTagIdsMutable() {
                if ((bitField & 0x200) != 0x200) {
                    tagIds = new ArrayList<>(tagIds);
                    bitField |= 0x200;
                }
            }
        }

        // ======================
        // Default Instance
        // ======================

        static {
            // bitField0 stays 0 on the default instance, so every has-method returns false and,
            // with both lists empty, it serializes to zero bytes.
            defaultInstance.msgId = 0L;
            defaultInstance.msgType = 0;
            defaultInstance.syncTime = 0L;
            defaultInstance.readTime = 0L;
            defaultInstance.msgIdList = Collections.emptyList();
            defaultInstance.extra = ByteString.c;
            defaultInstance.status = 0;
            defaultInstance.level = 0;
            defaultInstance.mode = 0;
            defaultInstance.tagIds = Collections.emptyList();
            defaultInstance.lastId = 0L;
            defaultInstance.lastSeq = 0L;
        }

        private Record() {
        }

        private Record(SyncStateBuilder builder) {
            super(builder);
        }

        /**
         * Starts from an empty builder and merges the prototype's present fields and lists into
         * it.
         */
        public static SyncStateBuilder newBuilder(Record prototype) {
            return new SyncStateBuilder().mergeSyncState(prototype);
        }

        public static Record getDefaultSyncState() {
            return defaultInstance;
        }

        public static SyncStateBuilder newBuilder() {
            return new SyncStateBuilder();
        }

        @Override
        public final MessageLite.Builder newBuilderForType() {
            return new SyncStateBuilder();
        }

        /**
         * Gives an editable builder holding this message's present fields; lists are shared until
         * the builder appends.
         */
        @Override
        public final MessageLite.Builder toBuilder() {
            return new SyncStateBuilder().mergeSyncState(this);
        }

        /**
         * Each has-method tests one bit of bitField0 in message layout, which differs from the
         * builder's layout above the list bits.
         */
        public final boolean hasMsgId() {
            return (bitField0 & 1) == 1;
        }

        public final long getMsgId() {
            return msgId;
        }

        public final boolean hasMsgType() {
            return (bitField0 & 2) == 2;
        }

        public final int getMsgType() {
            return msgType;
        }

        public final boolean hasSyncTime() {
            return (bitField0 & 4) == 4;
        }

        public final long getSyncTime() {
            return syncTime;
        }

        public final boolean hasReadTime() {
            return (bitField0 & 8) == 8;
        }

        public final long getReadTime() {
            return readTime;
        }

        public final List<Long> getMsgIdList() {
            return msgIdList;
        }

        /**
         * Bit 16 is set by buildPartialRecord from builder bit 0x20, the bit for extra.
         */
        public final boolean hasExtra() {
            return (bitField0 & 16) == 16;
        }

        public final ByteString getExtra() {
            return extra;
        }

        /**
         * Bit 32 comes from the builder's status bit, so this returns whether status is present.
         */
        public final boolean hasLevel() {
            return (bitField0 & 32) == 32;
        }

        public final int getStatus() {
            return status;
        }

        /**
         * Bit 64 comes from the builder's level bit, so this returns whether level is present.
         */
        public final boolean hasMode() {
            return (bitField0 & 64) == 64;
        }

        public final int getLevel() {
            return level;
        }

        /**
         * Bit 128 comes from the builder's mode bit, so this returns whether mode is present.
         */
        public final boolean hasLastSeq() {
            return (bitField0 & 128) == 128;
        }

        public final int getMode() {
            return mode;
        }

        public final List<Long> getTagIds() {
            return tagIds;
        }

        /**
         * With an empty tagIds list, get(0) throws IndexOutOfBoundsException, so callers must
         * check the list first.
         */
        public final long getFirstTagId() {
            return tagIds.get(0).longValue();
        }

        /**
         * Bit 256 is lastId's presence, and bit 512 below is lastSeq's.
         */
        public final boolean hasLastId() {
            return (bitField0 & 256) == 256;
        }

        public final long getLastId() {
            return lastId;
        }

        public final boolean hasLastSeqFlag() {
            return (bitField0 & 512) == 512;
        }

        public final long getLastSeq() {
            return lastSeq;
        }

        @Override
        public final MessageLite getDefaultInstanceForType_2() {
            return defaultInstance;
        }

        @Override
        public final boolean isInitialized() {
            // The first call stores 1, so this returns true on every call.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Fills the memoizedSize cache before writing; the returned value is not used here.
            getSerializedSize();
            if ((bitField0 & 1) == 1) {
                output.T(1, msgId);
            }
            if ((bitField0 & 2) == 2) {
                output.R(2, msgType);
            }
            if ((bitField0 & 4) == 4) {
                output.T(3, syncTime);
            }
            if ((bitField0 & 8) == 8) {
                output.T(4, readTime);
            }
            // Each element is written as its own field-5 entry rather than packed, though
            // mergeFields accepts both forms.
            for (int i = 0; i < msgIdList.size(); i++) {
                output.T(5, msgIdList.get(i).longValue());
            }
            if ((bitField0 & 16) == 16) {
                output.P(6, extra);
            }
            if ((bitField0 & 32) == 32) {
                output.e0(7, status);
            }
            if ((bitField0 & 64) == 64) {
                output.R(8, level);
            }
            if ((bitField0 & 128) == 128) {
                output.R(9, mode);
            }
            // Tag ids are written one entry per element under field 10, in list order.
            for (int i2 = 0; i2 < tagIds.size(); i2++) {
                output.g0(10, tagIds.get(i2).longValue());
            }
            if ((bitField0 & 256) == 256) {
                output.g0(11, lastId);
            }
            if ((bitField0 & 512) == 512) {
                output.g0(12, lastSeq);
            }
        }

        @Override
        public final int getSerializedSize() {
            // Returns the cached size after the first call, so the sum below is computed only once
            // per Record.
            int serializedSize = memoizedSize;
            if (serializedSize != -1) {
                return serializedSize;
            }
            int serializedSize2 = 0;
            if ((bitField0 & 1) == 1) {
                // The first present field starts the running total.
                serializedSize2 = 0 + CodedOutputStream.n(1, msgId);
            }
            if ((bitField0 & 2) == 2) {
                serializedSize2 += CodedOutputStream.l(2, msgType);
            }
            if ((bitField0 & 4) == 4) {
                serializedSize2 += CodedOutputStream.n(3, syncTime);
            }
            if ((bitField0 & 8) == 8) {
                serializedSize2 += CodedOutputStream.n(4, readTime);
            }
            int dataSize = 0;
            for (int i = 0; i < msgIdList.size(); i++) {
                dataSize += CodedOutputStream.o(msgIdList.get(i).longValue());
            }
            // Each list element costs its varint body plus one tag byte, because tag 40 (field 5,
            // wire type 0) is below 128; for example 3 ids that each encode in 2 bytes add 3 * 2 +
            // 3 = 9 bytes.
            int serializedSize3 = serializedSize2 + dataSize + (msgIdList.size() * 1);
            if ((bitField0 & 16) == 16) {
                serializedSize3 += CodedOutputStream.d(6, extra);
            }
            if ((bitField0 & 32) == 32) {
                serializedSize3 += CodedOutputStream.B(7, status);
            }
            if ((bitField0 & 64) == 64) {
                serializedSize3 += CodedOutputStream.l(8, level);
            }
            if ((bitField0 & 128) == 128) {
                serializedSize3 += CodedOutputStream.l(9, mode);
            }
            int dataSize2 = 0;
            for (int i2 = 0; i2 < tagIds.size(); i2++) {
                dataSize2 += CodedOutputStream.E(tagIds.get(i2).longValue());
            }
            // Tag 80 for field 10 is also below 128, so each tag id adds one tag byte to its body
            // size.
            int serializedSize4 = serializedSize3 + dataSize2 + (tagIds.size() * 1);
            if ((bitField0 & 256) == 256) {
                serializedSize4 += CodedOutputStream.D(11, lastId);
            }
            if ((bitField0 & 512) == 512) {
                serializedSize4 += CodedOutputStream.D(12, lastSeq);
            }
            memoizedSize = serializedSize4;
            return serializedSize4;
        }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }
    }
}
