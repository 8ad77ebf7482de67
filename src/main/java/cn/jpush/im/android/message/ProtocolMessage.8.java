/*
 * Defines two protocol-buffer lite message types, SyncMessage and SyncRequest, each with a nested
 * Builder, plus several read-view interfaces that declare only a default-instance accessor and
 * isInitialized. A Builder is filled by setters, by merging another message, or by reading tagged
 * fields from a CodedInputStream. buildInternal then copies its values and presence bits into a
 * new message. The message computes its size and writes only the fields whose presence bit is set.
 * Each type keeps a shared default instance, built in a static block, that serves as the empty
 * value and lets merges return early.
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
import java.util.Objects;

/**
 * Holder for the nested message types and interfaces only; it has no state or methods of its own.
 */
public final class ProtocolMessage {

    /**
     * Declares only the default-instance accessor and isInitialized on top of
     * MessageLiteOrBuilder. Each OrBuilder interface in this file declares this same pair.
     */
    public interface AckOrBuilder2 extends MessageLiteOrBuilder {

        MessageLite getDefaultInstanceForType_2();

        @Override
        boolean isInitialized();
    }

    public interface ContentInfoOrBuilder extends MessageLiteOrBuilder {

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

    /**
     * Immutable-by-convention message with six optional fields, numbered 1 to 6 on the wire.
     * Presence is tracked in bitField0, not by checking values, so a field set to 0 still counts
     * as present.
     */
    public static final class SyncMessage extends GeneratedMessageLite implements SyncMessageOrBuilder {
        /**
         * Presence bits: 1 timestamp, 2 header, 4 sequence, 8 cli_time, 16 extra, 32 count. A
         * field whose bit is clear is neither counted in the size nor written, even if its stored
         * value is non-zero.
         */
        private int bitField0;
        private long timestamp_;
        private MediaMessage header_;
        private long sequence_;
        private long cli_time_;
        private ReceiptStatus extra_;
        private int count_;
        /**
         * -1 means not yet computed, 1 means initialized, 0 means not initialized.
         */
        private byte memoizedIsInitialized;
        /**
         * -1 means not yet computed. The cache stays valid because the fields of a message are
         * assigned only by buildInternal and the static block, before the instance is returned.
         */
        private int memoizedSerializedSize;
        /**
         * Shared empty message. Its bitField0 stays 0, so every has method returns false on it,
         * and the merge methods recognise it by identity.
         */
        private static final SyncMessage defaultInstance;

        /**
         * Mutable counterpart of SyncMessage. It uses the same fields and the same bit layout, so
         * buildInternal can transfer presence bit for bit.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements SyncMessageOrBuilder {
            private int bitField0;
            private long timestamp_;
            private MediaMessage header_;
            private long sequence_;
            private long cli_time_;
            private ReceiptStatus extra_;
            private int count_;

            /**
             * Message-typed fields start as their default instances rather than null. A fresh
             * builder therefore never hands a null header or extra to a built message.
             */
            private Builder() {
                super();
                this.timestamp_ = 0;
                this.header_ = MediaMessage.getDefaultInstance();
                this.sequence_ = 0;
                this.cli_time_ = 0;
                this.extra_ = ReceiptStatus.getDefaultInstance();
            }

            // Reads fields until the end of input or an unknown field that cannot be parsed.
            private Builder mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                // Each tag is the field number shifted left by three, OR'd with the protobuf wire
                // type. So 8 is field 1 varint, 18 is field 2 length-delimited, 24 is field 3
                // varint, 32 is field 4 varint, 42 is field 5 length-delimited and 48 is field 6
                // varint. A tag of 0 ends the loop.
                while (true) {
                    int tag = codedInputStream.readTag();
                    if (tag != 0) {
                        if (tag != 8) {
                            if (tag != 18) {
                                if (tag != 24) {
                                    if (tag != 32) {
                                        if (tag != 42) {
                                            if (tag != 48) {
                                                // Unrecognised tags go to parseUnknownField. A false
                                                // result stops parsing, and the fields read so far
                                                // stay in the builder.
                                                if (!parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                                                    return this;
                                                }
                                            } else {
                                                // The bit is set along with the value, so a count of
                                                // 0 read from the stream is still marked present.
                                                this.bitField0 |= 32;
                                                this.count_ = codedInputStream.I();
                                            }
                                        } else {
                                            // If extra is already present, its current value seeds
                                            // the nested builder. A field 5 that appears twice in
                                            // the stream is then merged into the earlier value
                                            // instead of replacing it. setExtra stores the result
                                            // and sets bit 16.
                                            ReceiptStatus.ReceiptStatusBuilder newBuilder = ReceiptStatus.newBuilder();
                                            if ((this.bitField0 & 16) == 16) {
                                                newBuilder.mergeFromMessage(this.extra_);
                                            }
                                            codedInputStream.readMessage(newBuilder, extensionRegistryLite);
                                            setExtra(newBuilder.buildInternal());
                                        }
                                    } else {
                                        this.bitField0 |= 8;
                                        this.cli_time_ = codedInputStream.J();
                                    }
                                } else {
                                    this.bitField0 |= 4;
                                    this.sequence_ = codedInputStream.t();
                                }
                            } else {
                                // Same merge-on-repeat handling as field 5, but for the header
                                // with presence bit 2. The nested result is built with
                                // buildUnchecked.
                                MediaMessage.MediaMessageBuilder newBuilder2 = MediaMessage.newBuilder();
                                if ((this.bitField0 & 2) == 2) {
                                    newBuilder2.mergeFromMessage(this.header_);
                                }
                                codedInputStream.readMessage(newBuilder2, extensionRegistryLite);
                                setHeader(newBuilder2.buildUnchecked());
                            }
                        } else {
                            // Field 1 stores the timestamp and marks bit 1.
                            this.bitField0 |= 1;
                            this.timestamp_ = codedInputStream.t();
                        }
                    } else {
                        return this;
                    }
                }
            }

            /**
             * Single factory used by newBuilder, newBuilderForType and toBuilder.
             */
            static Builder buildForType() {
                return new Builder();
            }

            /**
             * Each value is reset and its bit cleared. The masks are the bitwise complements of
             * the presence bits: -2 is ~1, -3 is ~2, and so on down to -33, which is ~32. Example:
             * bits 7 (timestamp, header, sequence) with &= -3 become 5, so only the header is
             * dropped.
             */
            private Builder clearFields() {
                super.clear();
                this.timestamp_ = 0L;
                this.bitField0 &= -2;
                this.header_ = MediaMessage.getDefaultInstance();
                this.bitField0 &= -3;
                this.sequence_ = 0L;
                this.bitField0 &= -5;
                this.cli_time_ = 0L;
                this.bitField0 &= -9;
                this.extra_ = ReceiptStatus.getDefaultInstance();
                this.bitField0 &= -17;
                this.count_ = 0;
                this.bitField0 &= -33;
                return this;
            }

            /**
             * Snapshots the current state with buildInternal, then merges it into a fresh builder.
             * Merge copies only fields that are present, so the clone ends up with the same
             * presence bits. Nested message objects are shared rather than rebuilt, because the
             * empty clone takes them directly.
             */
            private Builder cloneBuilder() {
                return new Builder().mergeFromSyncMessage(buildInternal());
            }

            /**
             * Setting bit 1 makes the timestamp serialised even when j is 0.
             */
            public final Builder setTimestamp(long j) {
                this.bitField0 |= 1;
                this.timestamp_ = j;
                return this;
            }

            /**
             * Merging the default instance is a no-op, detected by identity. Scalar fields from
             * the argument overwrite ours. A message field is merged field by field only when ours
             * is present and not the default instance; otherwise the argument's object is taken as
             * is. Example: if both sides have a header, the result is
             * newBuilderFrom(ours).mergeFromMessage(theirs).
             */
            public final Builder mergeFromSyncMessage(SyncMessage syncMessage) {
                if (syncMessage == SyncMessage.getDefaultInstance()) {
                    return this;
                }
                if (syncMessage.hasTimestamp()) {
                    setTimestamp(syncMessage.getTimestamp());
                }
                if (syncMessage.hasHeader()) {
                    MediaMessage header = syncMessage.getHeader();
                    // The incoming header is taken whole when there is nothing to combine it with,
                    // meaning bit 2 is clear or the value is still the shared default.
                    if ((this.bitField0 & 2) != 2 || this.header_ == MediaMessage.getDefaultInstance()) {
                        this.header_ = header;
                    } else {
                        this.header_ = MediaMessage.newBuilderFrom(this.header_).mergeFromMessage(header).buildUnchecked();
                    }
                    this.bitField0 |= 2;
                }
                if (syncMessage.hasSequence()) {
                    long sequence = syncMessage.getSequence();
                    this.bitField0 |= 4;
                    this.sequence_ = sequence;
                }
                if (syncMessage.hasClientTime()) {
                    long clientTime = syncMessage.getClientTime();
                    this.bitField0 |= 8;
                    this.cli_time_ = clientTime;
                }
                if (syncMessage.hasExtra()) {
                    ReceiptStatus extra = syncMessage.getExtra();
                    // Same rule as for the header, applied to extra with bit 16; the combined
                    // value is built with buildInternal.
                    if ((this.bitField0 & 16) != 16 || this.extra_ == ReceiptStatus.getDefaultInstance()) {
                        this.extra_ = extra;
                    } else {
                        this.extra_ = ReceiptStatus.newBuilderFrom(this.extra_).mergeFromMessage(extra).buildInternal();
                    }
                    this.bitField0 |= 16;
                }
                if (syncMessage.hasCount()) {
                    int count = syncMessage.getCount();
                    this.bitField0 |= 32;
                    this.count_ = count;
                }
                return this;
            }

            /**
             * requireNonNull throws NullPointerException before anything is assigned, so a null
             * argument leaves the builder unchanged.
             */
            public final Builder setExtra(ReceiptStatus receiptStatus) {
                Objects.requireNonNull(receiptStatus);
                this.extra_ = receiptStatus;
                this.bitField0 |= 16;
                return this;
            }

            /**
             * Same null check as setExtra; on success the header is stored and bit 2 set.
             */
            public final Builder setHeader(MediaMessage mediaMessageBuild) {
                Objects.requireNonNull(mediaMessageBuild);
                this.header_ = mediaMessageBuild;
                this.bitField0 |= 2;
                return this;
            }

            /**
             * Builds, then asks the message whether it is initialized, and throws the library's
             * uninitialized-message exception if not. build() routes here, while buildPartial()
             * skips the check.
             */
            public final SyncMessage buildChecked() {
                SyncMessage syncMessageBuildInternal = buildInternal();
                if (!syncMessageBuildInternal.isInitialized()) {
                    throw AbstractMessageLite.Builder.newUninitializedMessageException(syncMessageBuildInternal);
                }
                return syncMessageBuildInternal;
            }

            /**
             * Every value is copied whatever its bit, and the presence bits are rebuilt one at a
             * time into i2. i2 starts at 1 and drops to 0 when the timestamp bit is absent.
             * Example: builder bits 18 (header and extra) give i2 = 0, then 2, then 18.
             */
            public final SyncMessage buildInternal() {
                SyncMessage syncMessage = new SyncMessage(this, (byte) 0);
                int i = this.bitField0;
                int i2 = 1;
                if ((i & 1) != 1) {
                    i2 = 0;
                }
                syncMessage.timestamp_ = this.timestamp_;
                if ((i & 2) == 2) {
                    i2 |= 2;
                }
                syncMessage.header_ = this.header_;
                if ((i & 4) == 4) {
                    i2 |= 4;
                }
                syncMessage.sequence_ = this.sequence_;
                if ((i & 8) == 8) {
                    i2 |= 8;
                }
                syncMessage.cli_time_ = this.cli_time_;
                if ((i & 16) == 16) {
                    i2 |= 16;
                }
                syncMessage.extra_ = this.extra_;
                if ((i & 32) == 32) {
                    i2 |= 32;
                }
                syncMessage.count_ = this.count_;
                syncMessage.bitField0 = i2;
                return syncMessage;
            }

            @Override
            public final MessageLite build() {
                return buildChecked();
            }

            @Override
            public final MessageLite buildPartial() {
                return buildInternal();
            }

            /**
             * Both clear overloads reset through clearFields.
             */
            @Override
            public final GeneratedMessageLite.Builder clear() {
                return clearFields();
            }

            @Override
            public final MessageLite.Builder clear_2() {
                return clearFields();
            }

            /**
             * All four clone overloads return a new builder from cloneBuilder, with the same
             * present fields.
             */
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

            @Override
            public final Object clone() throws CloneNotSupportedException {
                return cloneBuilder();
            }

            @Override
            public final GeneratedMessageLite getDefaultInstanceForType() {
                return SyncMessage.getDefaultInstance();
            }

            @Override
            public final MessageLite getDefaultInstanceForType_2() {
                return SyncMessage.getDefaultInstance();
            }

            /**
             * The builder reports initialized unconditionally, without looking at any field.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Both stream overloads share mergeFromStream, so tag handling lives in one place.
             */
            @Override
            public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return mergeFromStream(codedInputStream, extensionRegistryLite);
            }

            /**
             * The cast means passing a message of any other type throws ClassCastException.
             */
            @Override
            public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite generatedMessageLite) {
                return mergeFromSyncMessage((SyncMessage) generatedMessageLite);
            }

            @Override
            public final MessageLite.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return mergeFromStream(codedInputStream, extensionRegistryLite);
            }
        }

        /**
         * Both memo caches start at -1, so the first isInitialized and getSerializedSize calls
         * compute their results.
         */
        private SyncMessage(Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Package-visible entry used by buildInternal; the byte argument only selects this
         * overload.
         */
        SyncMessage(Builder builder, byte b) {
            this(builder);
        }

        /**
         * Used only by the static block to create the default instance, without a builder.
         */
        private SyncMessage() {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Each has method tests one presence bit. The matching getter returns the stored value
         * even when the bit is clear, which is 0 or the nested default instance.
         */
        public final boolean hasTimestamp() {
            return (this.bitField0 & 1) == 1;
        }

        public final long getTimestamp() {
            return this.timestamp_;
        }

        public final boolean hasHeader() {
            return (this.bitField0 & 2) == 2;
        }

        public final MediaMessage getHeader() {
            return this.header_;
        }

        public final boolean hasSequence() {
            return (this.bitField0 & 4) == 4;
        }

        public final long getSequence() {
            return this.sequence_;
        }

        public final boolean hasClientTime() {
            return (this.bitField0 & 8) == 8;
        }

        public final long getClientTime() {
            return this.cli_time_;
        }

        public final boolean hasExtra() {
            return (this.bitField0 & 16) == 16;
        }

        public final ReceiptStatus getExtra() {
            return this.extra_;
        }

        public final boolean hasCount() {
            return (this.bitField0 & 32) == 32;
        }

        public final int getCount() {
            return this.count_;
        }

        /**
         * There are no required fields to check here, so the first call records 1 and every later
         * call returns true from the cache.
         */
        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b != -1) {
                return b == 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * The size is the sum, over present fields, of each field's encoded tag-plus-value size,
         * cached after the first call. With no bits set the result is 0.
         */
        @Override
        public final int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            // The running total starts at 0 when the timestamp is absent, so the other fields add
            // onto an empty size.
            int size = (this.bitField0 & 1) == 1 ? 0 + CodedOutputStream.n(1, this.timestamp_) : 0;
            if ((this.bitField0 & 2) == 2) {
                size += CodedOutputStream.computeMessageSize(2, this.header_);
            }
            if ((this.bitField0 & 4) == 4) {
                size += CodedOutputStream.n(3, this.sequence_);
            }
            if ((this.bitField0 & 8) == 8) {
                size += CodedOutputStream.D(4, this.cli_time_);
            }
            if ((this.bitField0 & 16) == 16) {
                size += CodedOutputStream.computeMessageSize(5, this.extra_);
            }
            if ((this.bitField0 & 32) == 32) {
                size += CodedOutputStream.B(6, this.count_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Computing the size first fills the memoized sizes, including those of nested
            // messages reached through computeMessageSize, before the length-prefixed nested
            // writes below.
            getSerializedSize();
            // Fields are written in number order, 1 to 6. Each is guarded by the same bit test
            // used in getSerializedSize, so the bytes written match the cached size.
            if ((this.bitField0 & 1) == 1) {
                codedOutputStream.T(1, this.timestamp_);
            }
            if ((this.bitField0 & 2) == 2) {
                codedOutputStream.writeMessage(2, this.header_);
            }
            if ((this.bitField0 & 4) == 4) {
                codedOutputStream.T(3, this.sequence_);
            }
            if ((this.bitField0 & 8) == 8) {
                codedOutputStream.g0(4, this.cli_time_);
            }
            if ((this.bitField0 & 16) == 16) {
                codedOutputStream.writeMessage(5, this.extra_);
            }
            if ((this.bitField0 & 32) == 32) {
                codedOutputStream.e0(6, this.count_);
            }
        }

        @Override
        public final MessageLite.Builder newBuilderForType() {
            return Builder.buildForType();
        }

        public static Builder newBuilder() {
            return Builder.buildForType();
        }

        /**
         * Returns a builder preloaded with only the present fields of the given message.
         */
        public static Builder newBuilder(SyncMessage syncMessage) {
            return Builder.buildForType().mergeFromSyncMessage(syncMessage);
        }

        /**
         * Starts a builder from this message's present fields, so the message itself is never
         * modified.
         */
        @Override
        public final MessageLite.Builder toBuilder() {
            return Builder.buildForType().mergeFromSyncMessage(this);
        }

        /**
         * Java serialization replacement is delegated to the superclass unchanged.
         */
        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static SyncMessage getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public final MessageLite getDefaultInstanceForType_2() {
            return defaultInstance;
        }

        static {
            // The instance is stored in defaultInstance before its fields are filled. Values are
            // zeros and nested default instances, and bitField0 is left at 0 so nothing counts as
            // present.
            SyncMessage syncMessage = new SyncMessage();
            defaultInstance = syncMessage;
            syncMessage.timestamp_ = 0L;
            syncMessage.header_ = MediaMessage.getDefaultInstance();
            syncMessage.sequence_ = 0L;
            syncMessage.cli_time_ = 0L;
            syncMessage.extra_ = ReceiptStatus.getDefaultInstance();
            syncMessage.count_ = 0;
        }
    }

    public interface SyncMessageOrBuilder extends MessageLiteOrBuilder {

        MessageLite getDefaultInstanceForType_2();

        @Override
        boolean isInitialized();
    }

    /**
     * Carries the same five fields as SyncMessage fields 1 to 5, with the same numbers and the
     * same read and write calls, but has no count field. Presence bits run 1, 2, 4, 8 and 16.
     */
    public static final class SyncRequest extends GeneratedMessageLite implements SyncRequestOrBuilder {
        private int bitField0;
        private long timestamp_;
        private MediaMessage header_;
        private long sequence_;
        private long cli_time_;
        private ReceiptStatus extra_;
        private byte memoizedIsInitialized;
        /**
         * -1 means the size has not been computed yet.
         */
        private int memoizedSerializedSize;
        private static final SyncRequest defaultInstance;

        public static final class Builder extends GeneratedMessageLite.Builder implements SyncRequestOrBuilder {
            private int bitField0;
            private long timestamp_;
            private MediaMessage header_;
            private long sequence_;
            private long cli_time_;
            private ReceiptStatus extra_;

            /**
             * Nested fields start at their default instances, as in the SyncMessage builder.
             */
            private Builder() {
                super();
                this.timestamp_ = 0;
                this.header_ = MediaMessage.getDefaultInstance();
                this.sequence_ = 0;
                this.cli_time_ = 0;
                this.extra_ = ReceiptStatus.getDefaultInstance();
            }

            // Reads fields until the end of input or an unknown field that cannot be parsed.
            private Builder mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                // Tags are handled as in SyncMessage, except that there is no case for 48, so a
                // field 6 goes to parseUnknownField.
                while (true) {
                    int tag = codedInputStream.readTag();
                    if (tag != 0) {
                        if (tag != 8) {
                            if (tag != 18) {
                                if (tag != 24) {
                                    if (tag != 32) {
                                        if (tag != 42) {
                                            if (!parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                                                return this;
                                            }
                                        } else {
                                            // A repeated field 5 merges into an already-present
                                            // extra, then setExtra marks bit 16.
                                            ReceiptStatus.ReceiptStatusBuilder newBuilder = ReceiptStatus.newBuilder();
                                            if ((this.bitField0 & 16) == 16) {
                                                newBuilder.mergeFromMessage(this.extra_);
                                            }
                                            codedInputStream.readMessage(newBuilder, extensionRegistryLite);
                                            setExtra(newBuilder.buildInternal());
                                        }
                                    } else {
                                        this.bitField0 |= 8;
                                        this.cli_time_ = codedInputStream.J();
                                    }
                                } else {
                                    this.bitField0 |= 4;
                                    this.sequence_ = codedInputStream.t();
                                }
                            } else {
                                // A repeated field 2 merges into an already-present header, then
                                // setHeader marks bit 2.
                                MediaMessage.MediaMessageBuilder newBuilder2 = MediaMessage.newBuilder();
                                if ((this.bitField0 & 2) == 2) {
                                    newBuilder2.mergeFromMessage(this.header_);
                                }
                                codedInputStream.readMessage(newBuilder2, extensionRegistryLite);
                                setHeader(newBuilder2.buildUnchecked());
                            }
                        } else {
                            this.bitField0 |= 1;
                            this.timestamp_ = codedInputStream.t();
                        }
                    } else {
                        return this;
                    }
                }
            }

            static Builder buildForType() {
                return new Builder();
            }

            /**
             * The masks -2, -3, -5, -9 and -17 clear bits 1, 2, 4, 8 and 16 respectively.
             */
            private Builder clearFields() {
                super.clear();
                this.timestamp_ = 0L;
                this.bitField0 &= -2;
                this.header_ = MediaMessage.getDefaultInstance();
                this.bitField0 &= -3;
                this.sequence_ = 0L;
                this.bitField0 &= -5;
                this.cli_time_ = 0L;
                this.bitField0 &= -9;
                this.extra_ = ReceiptStatus.getDefaultInstance();
                this.bitField0 &= -17;
                return this;
            }

            /**
             * Builds a snapshot and merges it into a new builder, so present fields and their bits
             * carry over.
             */
            private Builder cloneBuilder() {
                return new Builder().mergeFromSyncRequest(buildInternal());
            }

            /**
             * Bit 1 is set even for a timestamp of 0, so it is still written.
             */
            public final Builder setTimestamp(long j) {
                this.bitField0 |= 1;
                this.timestamp_ = j;
                return this;
            }

            /**
             * A null argument throws before any state changes.
             */
            public final Builder setExtra(ReceiptStatus receiptStatus) {
                Objects.requireNonNull(receiptStatus);
                this.extra_ = receiptStatus;
                this.bitField0 |= 16;
                return this;
            }

            public final Builder setHeader(MediaMessage mediaMessageBuild) {
                Objects.requireNonNull(mediaMessageBuild);
                this.header_ = mediaMessageBuild;
                this.bitField0 |= 2;
                return this;
            }

            /**
             * Uses the same rules as the SyncMessage merge. The default instance is skipped,
             * scalars overwrite, and header or extra are merged only when ours is present and not
             * the default.
             */
            public final Builder mergeFromSyncRequest(SyncRequest syncRequest) {
                if (syncRequest == SyncRequest.getDefaultInstance()) {
                    return this;
                }
                if (syncRequest.hasTimestamp()) {
                    setTimestamp(syncRequest.getTimestamp());
                }
                if (syncRequest.hasHeader()) {
                    MediaMessage header = syncRequest.getHeader();
                    if ((this.bitField0 & 2) != 2 || this.header_ == MediaMessage.getDefaultInstance()) {
                        this.header_ = header;
                    } else {
                        this.header_ = MediaMessage.newBuilderFrom(this.header_).mergeFromMessage(header).buildUnchecked();
                    }
                    this.bitField0 |= 2;
                }
                if (syncRequest.hasSequence()) {
                    long sequence = syncRequest.getSequence();
                    this.bitField0 |= 4;
                    this.sequence_ = sequence;
                }
                if (syncRequest.hasClientTime()) {
                    long clientTime = syncRequest.getClientTime();
                    this.bitField0 |= 8;
                    this.cli_time_ = clientTime;
                }
                if (syncRequest.hasExtra()) {
                    ReceiptStatus extra = syncRequest.getExtra();
                    if ((this.bitField0 & 16) != 16 || this.extra_ == ReceiptStatus.getDefaultInstance()) {
                        this.extra_ = extra;
                    } else {
                        this.extra_ = ReceiptStatus.newBuilderFrom(this.extra_).mergeFromMessage(extra).buildInternal();
                    }
                    this.bitField0 |= 16;
                }
                return this;
            }

            /**
             * Throws if the built message reports not initialized; otherwise returns it.
             */
            public final SyncRequest buildChecked() {
                SyncRequest syncRequestBuildInternal = buildInternal();
                if (!syncRequestBuildInternal.isInitialized()) {
                    throw AbstractMessageLite.Builder.newUninitializedMessageException(syncRequestBuildInternal);
                }
                return syncRequestBuildInternal;
            }

            /**
             * Rebuilds presence bits from the builder's bits. Example: builder bits 5 (timestamp,
             * sequence) give i2 = 1, then 5.
             */
            public final SyncRequest buildInternal() {
                SyncRequest syncRequest = new SyncRequest(this, (byte) 0);
                int i = this.bitField0;
                int i2 = 1;
                if ((i & 1) != 1) {
                    i2 = 0;
                }
                syncRequest.timestamp_ = this.timestamp_;
                if ((i & 2) == 2) {
                    i2 |= 2;
                }
                syncRequest.header_ = this.header_;
                if ((i & 4) == 4) {
                    i2 |= 4;
                }
                syncRequest.sequence_ = this.sequence_;
                if ((i & 8) == 8) {
                    i2 |= 8;
                }
                syncRequest.cli_time_ = this.cli_time_;
                if ((i & 16) == 16) {
                    i2 |= 16;
                }
                syncRequest.extra_ = this.extra_;
                syncRequest.bitField0 = i2;
                return syncRequest;
            }

            @Override
            public final MessageLite build() {
                return buildChecked();
            }

            @Override
            public final MessageLite buildPartial() {
                return buildInternal();
            }

            @Override
            public final GeneratedMessageLite.Builder clear() {
                return clearFields();
            }

            @Override
            public final MessageLite.Builder clear_2() {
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

            @Override
            public final Object clone() throws CloneNotSupportedException {
                return cloneBuilder();
            }

            @Override
            public final GeneratedMessageLite getDefaultInstanceForType() {
                return SyncRequest.getDefaultInstance();
            }

            @Override
            public final MessageLite getDefaultInstanceForType_2() {
                return SyncRequest.getDefaultInstance();
            }

            /**
             * The builder always reports initialized.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return mergeFromStream(codedInputStream, extensionRegistryLite);
            }

            /**
             * Any argument that is not a SyncRequest fails the cast with ClassCastException.
             */
            @Override
            public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite generatedMessageLite) {
                return mergeFromSyncRequest((SyncRequest) generatedMessageLite);
            }

            @Override
            public final MessageLite.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return mergeFromStream(codedInputStream, extensionRegistryLite);
            }
        }

        private SyncRequest(Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Used by buildInternal; the byte argument only picks this overload.
         */
        SyncRequest(Builder builder, byte b) {
            this(builder);
        }

        /**
         * Only the static block uses this constructor, for the default instance.
         */
        private SyncRequest() {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * A getter still returns 0 or the nested default when its bit is clear, so check the has
         * method to tell absent from zero.
         */
        public final boolean hasTimestamp() {
            return (this.bitField0 & 1) == 1;
        }

        public final long getTimestamp() {
            return this.timestamp_;
        }

        public final boolean hasHeader() {
            return (this.bitField0 & 2) == 2;
        }

        public final MediaMessage getHeader() {
            return this.header_;
        }

        public final boolean hasSequence() {
            return (this.bitField0 & 4) == 4;
        }

        public final long getSequence() {
            return this.sequence_;
        }

        public final boolean hasClientTime() {
            return (this.bitField0 & 8) == 8;
        }

        public final long getClientTime() {
            return this.cli_time_;
        }

        public final boolean hasExtra() {
            return (this.bitField0 & 16) == 16;
        }

        public final ReceiptStatus getExtra() {
            return this.extra_;
        }

        /**
         * No field is checked, so the first call caches 1 and returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b != -1) {
                return b == 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * Sums encoded sizes for present fields 1 to 5 and caches the total; it is 0 when no bit
         * is set.
         */
        @Override
        public final int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int size = (this.bitField0 & 1) == 1 ? 0 + CodedOutputStream.n(1, this.timestamp_) : 0;
            if ((this.bitField0 & 2) == 2) {
                size += CodedOutputStream.computeMessageSize(2, this.header_);
            }
            if ((this.bitField0 & 4) == 4) {
                size += CodedOutputStream.n(3, this.sequence_);
            }
            if ((this.bitField0 & 8) == 8) {
                size += CodedOutputStream.D(4, this.cli_time_);
            }
            if ((this.bitField0 & 16) == 16) {
                size += CodedOutputStream.computeMessageSize(5, this.extra_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // The size pass runs first so nested sizes are cached before the header and extra are
            // written with length prefixes.
            getSerializedSize();
            if ((this.bitField0 & 1) == 1) {
                codedOutputStream.T(1, this.timestamp_);
            }
            if ((this.bitField0 & 2) == 2) {
                codedOutputStream.writeMessage(2, this.header_);
            }
            if ((this.bitField0 & 4) == 4) {
                codedOutputStream.T(3, this.sequence_);
            }
            if ((this.bitField0 & 8) == 8) {
                codedOutputStream.g0(4, this.cli_time_);
            }
            if ((this.bitField0 & 16) == 16) {
                codedOutputStream.writeMessage(5, this.extra_);
            }
        }

        @Override
        public final MessageLite.Builder newBuilderForType() {
            return Builder.buildForType();
        }

        public static Builder newBuilder() {
            return Builder.buildForType();
        }

        /**
         * Returns a builder holding only the present fields of the argument.
         */
        public static Builder newBuilder(SyncRequest syncRequest) {
            return Builder.buildForType().mergeFromSyncRequest(syncRequest);
        }

        /**
         * The new builder receives this message's present fields; the message is left untouched.
         */
        @Override
        public final MessageLite.Builder toBuilder() {
            return Builder.buildForType().mergeFromSyncRequest(this);
        }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static SyncRequest getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public final MessageLite getDefaultInstanceForType_2() {
            return defaultInstance;
        }

        static {
            // The default instance has all values zero or default and bitField0 at 0, so merges
            // return early on it by identity.
            SyncRequest syncRequest = new SyncRequest();
            defaultInstance = syncRequest;
            syncRequest.timestamp_ = 0L;
            syncRequest.header_ = MediaMessage.getDefaultInstance();
            syncRequest.sequence_ = 0L;
            syncRequest.cli_time_ = 0L;
            syncRequest.extra_ = ReceiptStatus.getDefaultInstance();
        }
    }

    public interface SyncRequestOrBuilder extends MessageLiteOrBuilder {

        MessageLite getDefaultInstanceForType_2();

        @Override
        boolean isInitialized();
    }
}
