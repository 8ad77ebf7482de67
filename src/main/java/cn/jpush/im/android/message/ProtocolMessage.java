/*
 * Defines three protobuf-lite message types, Chunk, Frame and Batch, each an immutable message
 * with a nested builder, plus OrBuilder interfaces that a message and its builder both implement.
 * Data enters a builder either through parseFields, which reads tagged fields from a
 * CodedInputStream, or through merge and setter calls. buildUnchecked then copies the values and
 * has-bits into a new message. Each message records which fields were set in an int bit mask, and
 * only those fields are sized and written; the size is cached after the first getSerializedSize
 * call. Batch adds repeated fields, and its builder keeps those lists copy-on-write.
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

public final class ProtocolMessage {

    /**
     * Has the same two-method shape as the OrBuilder interfaces the message classes below
     * implement; an implementor must supply its default instance through
     * getDefaultInstanceForType_2.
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
     * Holds four optional fields numbered 1 to 4 on the wire: two longs, an int and a byte string.
     * Bits 1, 2, 4 and 8 of bitField record which were set; a field whose bit is clear is neither
     * sized nor written.
     */
    public static final class Chunk extends GeneratedMessageLite implements AckOrBuilder2 {

        /**
         * Created before the static block below runs, which fills its values but leaves bitField
         * at 0, so this shared instance reports no field as present and has a serialized size of
         * 0.
         */
        private static final Chunk defaultInstance = new Chunk();
        private int bitField;
        private long startTime;
        private long endTime;
        private int count;
        private ByteString payload;
        /**
         * Cache for isInitialized: -1 means not yet computed, and 1 is the only other value ever
         * stored.
         */
        private byte memoizedIsInitialized;
        /**
         * Cache for getSerializedSize; -1 marks it as not computed, so a real size of 0 is still
         * cached and told apart from the sentinel.
         */
        private int memoizedSerializedSize;

        /**
         * Used only to create defaultInstance, without a builder.
         */
        private Chunk() {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
        }

        private Chunk(ChunkBuilder builder) {
            super(builder);
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
        }

        /**
         * The byte argument is ignored; ChunkBuilder.buildUnchecked calls this package-visible
         * overload with 0 to reach the private constructor.
         */
        Chunk(ChunkBuilder builder, byte b) {
            this(builder);
        }

        /**
         * Starts from a fresh builder and copies every field that is set in message, so the result
         * can be edited without touching message.
         */
        public static ChunkBuilder newBuilderFrom(Chunk message) {
            return newBuilder().mergeFromChunk(message);
        }

        public static Chunk getDefaultInstance() {
            return defaultInstance;
        }

        public static ChunkBuilder newBuilder() {
            return new ChunkBuilder();
        }

        /**
         * Has-bit test for field 1; when it is false, getStartTime returns 0, because the builder
         * only ever holds a non-zero startTime with the bit set.
         */
        public final boolean hasStartTime() {
            return (bitField & 1) == 1;
        }

        public final long getStartTime() {
            return startTime;
        }

        public final boolean hasEndTime() {
            return (bitField & 2) == 2;
        }

        public final long getEndTime() {
            return endTime;
        }

        public final boolean hasCount() {
            return (bitField & 4) == 4;
        }

        public final int getCount() {
            return count;
        }

        public final boolean hasPayload() {
            return (bitField & 8) == 8;
        }

        public final ByteString getPayload() {
            return payload;
        }

        /**
         * Answers from the cache once it is set; otherwise it stores 1 and returns true. No field
         * is checked, so every call returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte b0 = memoizedIsInitialized;
            if (b0 != -1) {
                return b0 == 1;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * Calls getSerializedSize first so the size cache is filled before any bytes are written,
         * then writes each present field in field-number order. An absent field produces no bytes
         * at all, not a zero.
         */
        @Override
        public final void writeTo(CodedOutputStream codedoutputstream) throws IOException {
            getSerializedSize();
            if ((bitField & 1) == 1) {
                codedoutputstream.g0(1, startTime);
            }
            if ((bitField & 2) == 2) {
                codedoutputstream.g0(2, endTime);
            }
            if ((bitField & 4) == 4) {
                codedoutputstream.R(3, count);
            }
            if ((bitField & 8) == 8) {
                codedoutputstream.P(4, payload);
            }
        }

        /**
         * Sums the encoded size of each present field and caches the total. The cache is never
         * reset, which holds because a Chunk's fields are assigned only right after construction
         * in buildUnchecked. Example: bitField 5 adds only the field 1 and field 3 terms.
         */
        @Override
        public final int getSerializedSize() {
            int i = memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            i = 0;
            if ((bitField & 1) == 1) {
                i = 0 + CodedOutputStream.D(1, startTime);
            }
            if ((bitField & 2) == 2) {
                i += CodedOutputStream.D(2, endTime);
            }
            if ((bitField & 4) == 4) {
                i += CodedOutputStream.l(3, count);
            }
            if ((bitField & 8) == 8) {
                i += CodedOutputStream.d(4, payload);
            }
            memoizedSerializedSize = i;
            return i;
        }

        /**
         * Returns an empty builder, unlike toBuilder, which starts from this message's set fields.
         */
        @Override
        public final MessageLite.Builder newBuilderForType() {
            return new ChunkBuilder();
        }

        @Override
        public final MessageLite.Builder toBuilder() {
            return newBuilder().mergeFromChunk(this);
        }

        @Override
        public final MessageLite getDefaultInstanceForType_2() {
            return getDefaultInstance();
        }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        static {
            // Static initializers run in textual order, so defaultInstance already exists here.
            // Only its values are assigned, and its has-bits stay clear.
            defaultInstance.startTime = 0L;
            defaultInstance.endTime = 0L;
            defaultInstance.count = 0;
            defaultInstance.payload = ByteString.c;
        }

        /**
         * A mutable mirror of Chunk with the same bit layout: 1 startTime, 2 endTime, 4 count, 8
         * payload. Building does not reset it, so the builder stays usable afterwards.
         */
        public static final class ChunkBuilder extends GeneratedMessageLite.Builder implements
                AckOrBuilder2 {

            private int bitField;
            private long startTime;
            private long endTime;
            private int count;
            private ByteString payload;

            /**
             * Only payload needs an explicit start value; the numeric fields start at Java's 0,
             * which matches what reset assigns.
             */
            private ChunkBuilder() {
                payload = ByteString.c;
            }

            // Reads fields until the end of input or an unknown field that ends the message.
            private ChunkBuilder parseFields(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws IOException {
                // Each case is a protobuf key, the field number shifted left three bits ORed with
                // the wire type. So 8, 16 and 24 are fields 1 to 3 as varints, and 34 (4 << 3 | 2)
                // is field 4 length-delimited. A repeated field number overwrites the earlier
                // value, so the last occurrence wins.
                do {
                    int i = codedinputstream.H();
                    if (i == 0) {
                        return this;
                    }
                    switch (i) {
                        default:
                            if (!parseUnknownField(codedinputstream, extensionregistrylite, i)) {
                                return this;
                            }
                            break;

                        case 8: // '\b'
                            // The has-bit is set before the value is read, so if the read throws
                            // IOException, the bit stays set alongside the earlier startTime.
                            bitField |= 1;
                            startTime = codedinputstream.J();
                            break;

                        case 16: // '\020'
                            bitField |= 2;
                            endTime = codedinputstream.J();
                            break;

                        case 24: // '\030'
                            bitField |= 4;
                            count = codedinputstream.s();
                            break;

                        case 34: // '"'
                            bitField |= 8;
                            payload = codedinputstream.l();
                            break;
                    }
                } while (true);
            }

            /**
             * The masks -2, -3, -5 and -9 are the complements of 1, 2, 4 and 8. For example,
             * bitField 13 becomes 12 after the first mask and 0 after all four, while each value
             * returns to its start value.
             */
            private ChunkBuilder reset() {
                super.clear();
                startTime = 0L;
                bitField &= -2;
                endTime = 0L;
                bitField &= -3;
                count = 0;
                bitField &= -5;
                payload = ByteString.c;
                bitField &= -9;
                return this;
            }

            /**
             * Clones by snapshotting: buildUnchecked makes a Chunk from the current values and a
             * fresh builder merges it. Only fields with a set has-bit carry over; the others keep
             * the new builder's start values, which match the old ones.
             */
            private ChunkBuilder copyBuilder() {
                return newBuilder().mergeFromChunk(buildUnchecked());
            }

            /**
             * Overwrites this builder's value for each field set in message and leaves the other
             * fields alone. The identity check against the default instance is a shortcut, since
             * that instance has no has-bits. A null message throws NullPointerException at
             * hasStartTime.
             */
            public final ChunkBuilder mergeFromChunk(Chunk message) {
                if (message == Chunk.getDefaultInstance()) {
                    return this;
                }
                if (message.hasStartTime()) {
                    long l = message.getStartTime();
                    bitField |= 1;
                    startTime = l;
                }
                if (message.hasEndTime()) {
                    long l1 = message.getEndTime();
                    bitField |= 2;
                    endTime = l1;
                }
                if (message.hasCount()) {
                    int i = message.getCount();
                    bitField |= 4;
                    count = i;
                }
                if (message.hasPayload()) {
                    ByteString bytestring = message.getPayload();
                    // A null payload throws here before bit 8 changes; fields 1 to 3 merged just
                    // above stay merged.
                    Objects.requireNonNull(bytestring);
                    bitField |= 8;
                    payload = bytestring;
                }
                return this;
            }

            /**
             * Chunk.isInitialized returns true on every call, so this returns the same result as
             * buildPartial and the throw is not reached.
             */
            @Override
            public final MessageLite build() {
                Chunk chunk = buildUnchecked();
                if (chunk.isInitialized()) {
                    return chunk;
                } else {
                    throw AbstractMessageLite.Builder.newUninitializedMessageException(chunk);
                }
            }

            /**
             * Copies all four values unconditionally but carries over only the set has-bits, bit
             * for bit. Example: builder bitField 5 yields a Chunk where hasStartTime and hasCount
             * are true and endTime is 0.
             */
            public final Chunk buildUnchecked() {
                int i = 0;
                Chunk chunk = new Chunk(this, (byte) 0);
                int j = bitField;
                if ((j & 1) == 1) {
                    i = 1;
                }
                chunk.startTime = startTime;
                if ((j & 2) == 2) {
                    i |= 2;
                }
                chunk.endTime = endTime;
                if ((j & 4) == 4) {
                    i |= 4;
                }
                chunk.count = count;
                if ((j & 8) == 8) {
                    i |= 8;
                }
                chunk.payload = payload;
                chunk.bitField = i;
                return chunk;
            }

            /**
             * Always true, matching Chunk.isInitialized.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final GeneratedMessageLite.Builder clear() {
                return reset();
            }

            @Override
            public final MessageLite buildPartial() {
                return buildUnchecked();
            }

            /**
             * clone_2, clone, clone_4 and clone_3 all route to copyBuilder, so every cloning entry
             * point returns an independent builder. clone never throws CloneNotSupportedException.
             */
            @Override
            public final GeneratedMessageLite.Builder clone_2() {
                return copyBuilder();
            }

            @Override
            public final Object clone() throws CloneNotSupportedException {
                return copyBuilder();
            }

            @Override
            public final GeneratedMessageLite getDefaultInstanceForType() {
                return Chunk.getDefaultInstance();
            }

            @Override
            public final AbstractMessageLite.Builder clone_4() {
                return copyBuilder();
            }

            /**
             * mergeFrom_2 and mergeFrom(CodedInputStream, ...) share parseFields, so parsed fields
             * layer onto the values this builder already holds rather than replacing them
             * wholesale.
             */
            @Override
            public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws IOException {
                return parseFields(codedinputstream, extensionregistrylite);
            }

            @Override
            public final MessageLite.Builder clear_2() {
                return reset();
            }

            @Override
            public final MessageLite getDefaultInstanceForType_2() {
                return Chunk.getDefaultInstance();
            }

            /**
             * Casts to Chunk; any other GeneratedMessageLite throws ClassCastException before
             * anything is merged.
             */
            @Override
            public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
                return mergeFromChunk((Chunk) message);
            }

            @Override
            public final MessageLite.Builder mergeFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws IOException {
                return parseFields(codedinputstream, extensionregistrylite);
            }

            @Override
            public final MessageLite.Builder clone_3() {
                return copyBuilder();
            }

        }

    }

    /**
     * Implemented by both Chunk and ChunkBuilder, so code typed against it accepts either a built
     * message or a builder in progress.
     */
    public interface AckOrBuilder2 extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        @Override
        boolean isInitialized();
    }

    /**
     * Holds a long at field 1, an int at field 2 and a byte string at field 3, with has-bits 1, 2
     * and 4. Unlike ChunkBuilder, FrameBuilder has public setters, and its merge goes through
     * them.
     */
    public static final class Frame extends GeneratedMessageLite implements FrameOrBuilder {

        /**
         * Created before the static block fills its values; its bitField stays 0, so it has no
         * present fields and a size of 0.
         */
        private static final Frame defaultInstance = new Frame();
        private int bitField;
        private long sequence;
        private int flags;
        private ByteString data;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;

        private Frame() {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
        }

        private Frame(FrameBuilder builder) {
            super(builder);
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
        }

        /**
         * The byte argument is ignored; FrameBuilder.buildUnchecked calls this overload with 0.
         */
        Frame(FrameBuilder builder, byte b) {
            this(builder);
        }

        /**
         * Returns a builder preloaded, through mergeFromFrame, with message's set fields.
         */
        public static FrameBuilder newBuilderFrom(Frame message) {
            return newBuilder().mergeFromFrame(message);
        }

        public static Frame getDefaultInstance() {
            return defaultInstance;
        }

        public static FrameBuilder newBuilder() {
            return new FrameBuilder();
        }

        public final boolean hasSequence() {
            return (bitField & 1) == 1;
        }

        public final long getSequence() {
            return sequence;
        }

        public final boolean hasFlags() {
            return (bitField & 2) == 2;
        }

        public final int getFlags() {
            return flags;
        }

        /**
         * When this is false, getData returns the builder's data at build time, which after
         * construction or reset is ByteString.c.
         */
        public final boolean hasData() {
            return (bitField & 4) == 4;
        }

        public final ByteString getData() {
            return data;
        }

        /**
         * Returns true on every call and caches 1 on the first; no field is checked.
         */
        @Override
        public final boolean isInitialized() {
            byte b0 = memoizedIsInitialized;
            if (b0 != -1) {
                return b0 == 1;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * Fills the size cache, then writes fields 1, 2 and 3 in order, each only when its bit is
         * set; a Frame with only flags set writes just field 2.
         */
        @Override
        public final void writeTo(CodedOutputStream codedoutputstream) throws IOException {
            getSerializedSize();
            if ((bitField & 1) == 1) {
                codedoutputstream.g0(1, sequence);
            }
            if ((bitField & 2) == 2) {
                codedoutputstream.R(2, flags);
            }
            if ((bitField & 4) == 4) {
                codedoutputstream.P(3, data);
            }
        }

        /**
         * Computes the sum once and caches it, including 0 for a Frame with nothing set. Example:
         * bitField 6 adds only the field 2 and field 3 terms.
         */
        @Override
        public final int getSerializedSize() {
            int i = memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            i = 0;
            if ((bitField & 1) == 1) {
                i = 0 + CodedOutputStream.D(1, sequence);
            }
            if ((bitField & 2) == 2) {
                i += CodedOutputStream.l(2, flags);
            }
            if ((bitField & 4) == 4) {
                i += CodedOutputStream.d(3, data);
            }
            memoizedSerializedSize = i;
            return i;
        }

        @Override
        public final MessageLite.Builder newBuilderForType() {
            return new FrameBuilder();
        }

        /**
         * Unlike newBuilderForType, this starts from this message's set fields.
         */
        @Override
        public final MessageLite.Builder toBuilder() {
            return newBuilder().mergeFromFrame(this);
        }

        @Override
        public final MessageLite getDefaultInstanceForType_2() {
            return getDefaultInstance();
        }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        static {
            // Runs after defaultInstance is constructed; it assigns values while leaving has-bits
            // clear.
            defaultInstance.sequence = 0L;
            defaultInstance.flags = 0;
            defaultInstance.data = ByteString.c;
        }

        /**
         * Uses the same bit layout as Frame: 1 sequence, 2 flags, 4 data. Setters set the bit,
         * store the value and return this, so newBuilder().setSequence(7).setFlags(1) leaves
         * bitField 3.
         */
        public static final class FrameBuilder extends GeneratedMessageLite.Builder implements
                FrameOrBuilder {

            private int bitField;
            private long sequence;
            private int flags;
            private ByteString data;

            private FrameBuilder() {
                data = ByteString.c;
            }

            /**
             * Any int is accepted. Setting 0 still marks field 2 present, so it is sized and
             * written, unlike a field never set.
             */
            public final FrameBuilder setFlags(int i) {
                bitField |= 2;
                flags = i;
                return this;
            }

            /**
             * Marks field 1 present even for 0L, so after setSequence(0) the built Frame has
             * hasSequence true.
             */
            public final FrameBuilder setSequence(long l) {
                bitField |= 1;
                sequence = l;
                return this;
            }

            // Reads fields until the end of input or an unknown field that ends the message.
            private FrameBuilder parseFields(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws IOException {
                // The keys 8 and 16 are fields 1 and 2 as varints, and 26 (3 << 3 | 2) is field 3
                // length-delimited. A later occurrence of a field replaces the earlier value.
                do {
                    int i = codedinputstream.H();
                    if (i == 0) {
                        return this;
                    }
                    switch (i) {
                        default:
                            if (!parseUnknownField(codedinputstream, extensionregistrylite, i)) {
                                return this;
                            }
                            break;

                        case 8: // '\b'
                            bitField |= 1;
                            sequence = codedinputstream.J();
                            break;

                        case 16: // '\020'
                            bitField |= 2;
                            flags = codedinputstream.s();
                            break;

                        case 26: // '\032'
                            bitField |= 4;
                            data = codedinputstream.l();
                            break;
                    }
                } while (true);
            }

            /**
             * The masks clear bits 1, 2 and 4 in turn, so bitField 7 goes to 6, then 4, then 0, as
             * each value returns to its start value.
             */
            private FrameBuilder reset() {
                super.clear();
                sequence = 0L;
                bitField &= -2;
                flags = 0;
                bitField &= -3;
                data = ByteString.c;
                bitField &= -5;
                return this;
            }

            /**
             * Snapshots the current values with buildUnchecked and merges them into a fresh
             * builder; merging goes through the setters, so the copy's has-bits match the
             * original's.
             */
            private FrameBuilder copyBuilder() {
                return newBuilder().mergeFromFrame(buildUnchecked());
            }

            /**
             * Rejects null with NullPointerException before any state changes, so a failed call
             * leaves field 3 as it was.
             */
            public final FrameBuilder setData(ByteString bytestring) {
                Objects.requireNonNull(bytestring);
                bitField |= 4;
                data = bytestring;
                return this;
            }

            /**
             * Sends each present field through its setter, overwriting this builder's value;
             * absent fields are left alone. The default instance is skipped outright, and a null
             * message fails at hasSequence.
             */
            public final FrameBuilder mergeFromFrame(Frame message) {
                if (message == Frame.getDefaultInstance()) {
                    return this;
                }
                if (message.hasSequence()) {
                    setSequence(message.getSequence());
                }
                if (message.hasFlags()) {
                    setFlags(message.getFlags());
                }
                if (message.hasData()) {
                    setData(message.getData());
                }
                return this;
            }

            /**
             * Frame.isInitialized returns true on every call, so this returns buildUnchecked's
             * result and the throw is not reached.
             */
            public final Frame buildChecked() {
                Frame frame = buildUnchecked();
                if (frame.isInitialized()) {
                    return frame;
                } else {
                    throw AbstractMessageLite.Builder.newUninitializedMessageException(frame);
                }
            }

            /**
             * Copies all three values and rebuilds the message mask from the builder's bits. For
             * example, after only setData, the Frame has bitField 4 and sequence 0. The builder is
             * not reset, so building twice gives two separate, equal Frames.
             */
            public final Frame buildUnchecked() {
                int i = 0;
                Frame frame = new Frame(this, (byte) 0);
                int j = bitField;
                if ((j & 1) == 1) {
                    i = 1;
                }
                frame.sequence = sequence;
                if ((j & 2) == 2) {
                    i |= 2;
                }
                frame.flags = flags;
                if ((j & 4) == 4) {
                    i |= 4;
                }
                frame.data = data;
                frame.bitField = i;
                return frame;
            }

            @Override
            public final MessageLite build() {
                return buildChecked();
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final GeneratedMessageLite.Builder clear() {
                return reset();
            }

            @Override
            public final MessageLite buildPartial() {
                return buildUnchecked();
            }

            /**
             * Each clone variant returns copyBuilder's independent copy.
             */
            @Override
            public final GeneratedMessageLite.Builder clone_2() {
                return copyBuilder();
            }

            @Override
            public final Object clone() throws CloneNotSupportedException {
                return copyBuilder();
            }

            @Override
            public final GeneratedMessageLite getDefaultInstanceForType() {
                return Frame.getDefaultInstance();
            }

            @Override
            public final AbstractMessageLite.Builder clone_4() {
                return copyBuilder();
            }

            /**
             * Both stream entry points use parseFields and layer parsed fields onto the current
             * values.
             */
            @Override
            public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws IOException {
                return parseFields(codedinputstream, extensionregistrylite);
            }

            @Override
            public final MessageLite.Builder clear_2() {
                return reset();
            }

            @Override
            public final MessageLite getDefaultInstanceForType_2() {
                return Frame.getDefaultInstance();
            }

            /**
             * Casts to Frame; any other message type throws ClassCastException.
             */
            @Override
            public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
                return mergeFromFrame((Frame) message);
            }

            @Override
            public final MessageLite.Builder mergeFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws IOException {
                return parseFields(codedinputstream, extensionregistrylite);
            }

            @Override
            public final MessageLite.Builder clone_3() {
                return copyBuilder();
            }

        }

    }

    /**
     * Implemented by Frame and FrameBuilder alike.
     */
    public interface FrameOrBuilder extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        @Override
        boolean isInitialized();
    }

    /**
     * Holds an optional byte string at field 1, repeated Records at field 2 and repeated longs at
     * field 3. Only batchId has a has-bit, 1; a list shows presence by being non-empty. Every list
     * a Batch holds is either an unmodifiable wrapper or an immutable empty list.
     */
    public static final class Batch extends GeneratedMessageLite implements BatchOrBuilder {

        private static final Batch defaultInstance = new Batch();
        private int bitField;
        private ByteString batchId;
        private List<Record> records;
        private List<Long> ids;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;

        private Batch() {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
        }

        private Batch(BatchBuilder builder) {
            super(builder);
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
        }

        Batch(BatchBuilder builder, byte b) {
            this(builder);
        }

        public static Batch getDefaultInstance() {
            return defaultInstance;
        }

        public static BatchBuilder newBuilder() {
            return new BatchBuilder();
        }

        public final boolean hasBatchId() {
            return (bitField & 1) == 1;
        }

        public final ByteString getBatchId() {
            return batchId;
        }

        /**
         * Returns the stored list itself; given how buildUnchecked fills it, an add through it
         * throws rather than changing the message.
         */
        public final List<Record> getRecordsList() {
            return records;
        }

        public final List<Long> getIdsList() {
            return ids;
        }

        /**
         * Returns true on every call; nested records are not checked.
         */
        @Override
        public final boolean isInitialized() {
            byte b0 = memoizedIsInitialized;
            if (b0 != -1) {
                return b0 == 1;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * After filling the size cache, writes batchId if it is present, then each record as field
         * 2 and each id as its own field 3 entry, in list order. Empty lists write nothing.
         */
        @Override
        public final void writeTo(CodedOutputStream codedoutputstream) throws IOException {
            getSerializedSize();
            if ((bitField & 1) == 1) {
                codedoutputstream.P(1, batchId);
            }
            for (int i = 0; i < records.size(); i++) {
                codedoutputstream.V(2, records.get(i));
            }

            for (int j = 0; j < ids.size(); j++) {
                codedoutputstream.g0(3, ids.get(j).longValue());
            }

        }

        @Override
        public final int getSerializedSize() {
            int i = memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            i = 0;
            if ((bitField & 1) == 1) {
                i = 0 + CodedOutputStream.d(1, batchId);
            }
            for (int j = 0; j < records.size(); j++) {
                i += CodedOutputStream.q(2, records.get(j));
            }

            // k gathers only the value bytes of the ids, and their tag bytes are added below; two
            // ids raise the total by k + 2.
            int k = 0;
            for (int l = 0; l < ids.size(); l++) {
                k += CodedOutputStream.E(ids.get(l).longValue());
            }

            // each id is written unpacked with a one-byte tag
            i = i + k + ids.size() * 1;
            memoizedSerializedSize = i;
            return i;
        }

        @Override
        public final MessageLite.Builder newBuilderForType() {
            return new BatchBuilder();
        }

        @Override
        public final MessageLite.Builder toBuilder() {
            return newBuilder().mergeFromBatch(this);
        }

        @Override
        public final MessageLite getDefaultInstanceForType_2() {
            return getDefaultInstance();
        }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        static {
            // Immutable empty lists give the default instance zero records and zero ids, so
            // merging it changes nothing.
            defaultInstance.batchId = ByteString.c;
            defaultInstance.records = Collections.emptyList();
            defaultInstance.ids = Collections.emptyList();
        }

        /**
         * Here, bits 2 and 4 of bitField do not mean present: they mean records and ids are
         * private ArrayLists that this builder may add to. When a bit is clear, that list may be
         * immutable or shared with a built or merged Batch, and it must be copied before any add.
         * Bit 1 is batchId's has-bit, as in Batch.
         */
        public static final class BatchBuilder extends GeneratedMessageLite.Builder implements
                BatchOrBuilder {

            private int bitField;
            private ByteString batchId;
            private List<Record> records;
            private List<Long> ids;

            /**
             * Starts with immutable empty lists and every bit clear, so the first add of a record
             * or an id copies into a new ArrayList.
             */
            private BatchBuilder() {
                batchId = ByteString.c;
                records = Collections.emptyList();
                ids = Collections.emptyList();
            }

            // Reads fields until the end of input or an unknown field that ends the message.
            private BatchBuilder parseFields(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws IOException {
                // The keys are 10 for field 1 length-delimited, 18 for field 2 with one Record per
                // key, and 24 for a single field 3 varint. Records and ids are appended, so
                // parsing onto a builder that already has entries extends its lists.
                do {
                    int i = codedinputstream.H();
                    if (i == 0) {
                        return this;
                    }
                    switch (i) {
                        default:
                            if (!parseUnknownField(codedinputstream, extensionregistrylite, i)) {
                                return this;
                            }
                            break;

                        case 10: // '\n'
                            bitField |= 1;
                            batchId = codedinputstream.l();
                            break;

                        case 18: // '\022'
                            // Each record is built with buildUnchecked, so no initialization check
                            // runs on it. ensureRecordsMutable must come before the add.
                            Record.SyncStateBuilder syncstatebuilder = Record.newBuilder();
                            codedinputstream.u(syncstatebuilder, extensionregistrylite);
                            Record syncstate = syncstatebuilder.buildUnchecked();
                            ensureRecordsMutable();
                            records.add(syncstate);
                            break;

                        case 24: // '\030'
                            // The ensure call must precede add, since ids may still be an
                            // immutable empty list or one shared with a built Batch.
                            ensureIdsMutable();
                            ids.add(Long.valueOf(codedinputstream.J()));
                            break;

                        case 26: // '\032'
                            // packed list of ids
                            int j = codedinputstream.j(codedinputstream.z());
                            while (codedinputstream.d() > 0) {
                                long id = codedinputstream.J();
                                ensureIdsMutable();
                                ids.add(Long.valueOf(id));
                            }
                            codedinputstream.i(j);
                            break;
                    }
                } while (true);
            }

            /**
             * Replaces both lists with immutable empty ones and clears bits 1, 2 and 4, so
             * bitField 7 becomes 0. Lists already handed to a built Batch are not touched, and the
             * next add copies again.
             */
            private BatchBuilder reset() {
                super.clear();
                batchId = ByteString.c;
                bitField &= -2;
                records = Collections.emptyList();
                bitField &= -3;
                ids = Collections.emptyList();
                bitField &= -5;
                return this;
            }

            /**
             * buildUnchecked freezes this builder's lists, and the fresh builder adopts them by
             * reference through mergeFromBatch. Whichever builder adds first makes its own
             * ArrayList copy, so neither sees the other's later changes.
             */
            private BatchBuilder copyBuilder() {
                return newBuilder().mergeFromBatch(buildUnchecked());
            }

            /**
             * Copy-on-write guard: while bit 2 is clear, records is replaced by a new ArrayList
             * with the same elements and bit 2 is set. Later calls find the bit set and add in
             * place.
             */
            private void ensureRecordsMutable() {
                if ((bitField & 2) != 2) {
                    records = new ArrayList<>(records);
                    bitField |= 2;
                }
            }

            /**
             * Follows the same rule for ids with bit 4. After buildUnchecked clears the bit, the
             * next id added first copies the list, so the built Batch keeps its own.
             */
            private void ensureIdsMutable() {
                if ((bitField & 4) != 4) {
                    ids = new ArrayList<>(ids);
                    bitField |= 4;
                }
            }

            /**
             * Overwrites batchId when message has one, and appends message's records and ids. An
             * empty list here instead adopts message's list by reference with its bit cleared,
             * deferring the copy to the next add. Merging a Batch with 2 ids into a builder
             * holding 3 gives 5, with the builder's 3 first.
             */
            public final BatchBuilder mergeFromBatch(Batch message) {
                if (message == Batch.getDefaultInstance()) {
                    return this;
                }
                if (message.hasBatchId()) {
                    ByteString bytestring = message.getBatchId();
                    Objects.requireNonNull(bytestring);
                    bitField |= 1;
                    batchId = bytestring;
                }
                if (!message.records.isEmpty()) {
                    if (records.isEmpty()) {
                        records = message.records;
                        bitField &= -3;
                    } else {
                        ensureRecordsMutable();
                        records.addAll(message.records);
                    }
                }
                if (!message.ids.isEmpty()) {
                    if (ids.isEmpty()) {
                        ids = message.ids;
                        bitField &= -5;
                    } else {
                        ensureIdsMutable();
                        ids.addAll(message.ids);
                    }
                }
                return this;
            }

            /**
             * Batch.isInitialized returns true on every call, so this returns buildUnchecked's
             * result.
             */
            @Override
            public final MessageLite build() {
                Batch batch = buildUnchecked();
                if (batch.isInitialized()) {
                    return batch;
                } else {
                    throw AbstractMessageLite.Builder.newUninitializedMessageException(batch);
                }
            }

            /**
             * A list this builder owns (bit 2 or 4 set) is wrapped unmodifiable and its bit
             * cleared before the Batch takes it. The builder and the Batch then share the wrapper,
             * and the builder copies before its next add. Only bit 1 goes into the message mask.
             */
            public final Batch buildUnchecked() {
                int i = 0;
                Batch batch = new Batch(this, (byte) 0);
                if ((bitField & 1) == 1) {
                    i = 1;
                }
                batch.batchId = batchId;
                if ((bitField & 2) == 2) {
                    records = Collections.unmodifiableList(records);
                    bitField = bitField & -3;
                }
                batch.records = records;
                if ((bitField & 4) == 4) {
                    ids = Collections.unmodifiableList(ids);
                    bitField = bitField & -5;
                }
                batch.ids = ids;
                batch.bitField = i;
                return batch;
            }

            /**
             * Always true; building is never refused for missing fields.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final GeneratedMessageLite.Builder clear() {
                return reset();
            }

            @Override
            public final MessageLite buildPartial() {
                return buildUnchecked();
            }

            /**
             * Each clone variant returns copyBuilder's result, which shares frozen lists with this
             * builder until either side adds.
             */
            @Override
            public final GeneratedMessageLite.Builder clone_2() {
                return copyBuilder();
            }

            @Override
            public final Object clone() throws CloneNotSupportedException {
                return copyBuilder();
            }

            @Override
            public final GeneratedMessageLite getDefaultInstanceForType() {
                return Batch.getDefaultInstance();
            }

            @Override
            public final AbstractMessageLite.Builder clone_4() {
                return copyBuilder();
            }

            /**
             * Both stream entry points append parsed records and ids to the existing lists and
             * overwrite batchId when the input has one.
             */
            @Override
            public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws IOException {
                return parseFields(codedinputstream, extensionregistrylite);
            }

            @Override
            public final MessageLite.Builder clear_2() {
                return reset();
            }

            @Override
            public final MessageLite getDefaultInstanceForType_2() {
                return Batch.getDefaultInstance();
            }

            /**
             * Casts to Batch; any other message type throws ClassCastException.
             */
            @Override
            public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
                return mergeFromBatch((Batch) message);
            }

            @Override
            public final MessageLite.Builder mergeFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws IOException {
                return parseFields(codedinputstream, extensionregistrylite);
            }

            @Override
            public final MessageLite.Builder clone_3() {
                return copyBuilder();
            }

        }

    }

    /**
     * Implemented by Batch and BatchBuilder alike.
     */
    public interface BatchOrBuilder extends MessageLiteOrBuilder {
        MessageLite getDefaultInstanceForType_2();

        @Override
        boolean isInitialized();
    }

}
