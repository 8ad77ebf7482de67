/*
 * Defines protobuf lite message types and their builders for three records: a pair of longs, a
 * long with two ints, and a record of three longs, an int and a ByteString. Each message keeps a
 * bitField whose bits mark which fields are present. Builders raise a bit whenever they store a
 * value. buildPartial copies values and bits into a new message, and that message's
 * getSerializedSize and writeTo then emit only the present fields. Parsing runs through each
 * builder's readFields, so field values are not changed after buildPartial returns. Serialized
 * size and the initialization check are cached in fields that hold -1 until first computed.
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

// Protobuf lite message types, each with its builder.
public final class ProtocolMessage {

    /**
     * Declares the contract shared by a message and its builder: both hand back the default
     * instance through getDefaultInstanceForType_2, and both report readiness through
     * isInitialized.
     */
    public interface AckOrBuilder extends MessageLiteOrBuilder {
        public abstract MessageLite getDefaultInstanceForType_2();
        @Override
        public abstract boolean isInitialized();
    }

    /**
     * Declares the same two abstract members as AckOrBuilder, but as a separate interface type, so
     * neither interface can stand in for the other.
     */
    public interface AckOrBuilder2 extends MessageLiteOrBuilder {
        public abstract MessageLite getDefaultInstanceForType_2();
        @Override
        public abstract boolean isInitialized();
    }

    /**
     * Declares the same pair of members, the default-instance lookup and the initialization check,
     * under its own interface type.
     */
    public interface ContentInfoOrBuilder extends MessageLiteOrBuilder {
        public abstract MessageLite getDefaultInstanceForType_2();
        @Override
        public abstract boolean isInitialized();
    }

    public interface ExtraOrBuilder extends MessageLiteOrBuilder {
        public abstract MessageLite getDefaultInstanceForType_2();
        @Override
        public abstract boolean isInitialized();
    }

    /**
     * Holds two longs at fields 1 and 2, with their presence kept in bits 1 and 2 of bitField.
     * Instances come only from the builder or the static block, and field values stay fixed once
     * buildPartialTimeRange returns.
     */
    public static final class TimeRange extends GeneratedMessageLite implements TimeRangeOrBuilder {

        /**
         * Shared instance created in the static block with no presence bits set; mergeFrom
         * compares against it by identity to skip work.
         */
        private static final TimeRange defaultInstance;
        /**
         * -1 means not yet computed; the shown code only ever stores 1 here.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * -1 means not yet computed; because field values are fixed after build, the first
         * computed size stays valid for every later call.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Bit 1 marks startTime present and bit 2 marks endTime present. A field whose bit is
         * clear is left out of getSerializedSize, writeTo and builder merges.
         */
        private int bitField;
        private long startTime;
        private long endTime;

        /**
         * Returns a new builder carrying the prototype's present fields. Passing the default
         * instance yields an empty builder, because mergeFrom returns early for it.
         */
        public static TimeRangeBuilder newBuilder(TimeRange prototype) {
            return TimeRangeBuilder.create().mergeFrom(prototype);
        }

        public static TimeRange getDefaultInstance() {
            return defaultInstance;
        }

        public static TimeRangeBuilder newBuilder() {
            return TimeRangeBuilder.create();
        }

        static {
            // The private no-arg constructor leaves bitField at 0, so every has method on the
            // default instance answers false.
            defaultInstance = new TimeRange();
            defaultInstance.startTime = 0L;
            defaultInstance.endTime = 0L;
        }

        private TimeRange() {
        }

        private TimeRange(TimeRangeBuilder builder) {
            super(builder);
        }

        /**
         * Package-visible constructor that the builder calls; the byte argument is ignored and
         * only sets this constructor apart from the private one.
         */
        TimeRange(TimeRangeBuilder builder, byte b1) {
            this(builder);
        }

        public final boolean hasStartTime() {
            // Tests one bit only. Example: bitField 3 gives true here and in hasEndTime, while
            // bitField 2 gives false here and true in hasEndTime.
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

        @Override
        public final MessageLite getDefaultInstanceForType_2() {
            return defaultInstance;
        }

        @Override
        public final int getSerializedSize() {
            int i = 0;
            int j = memoizedSerializedSize;
            // Any cached value other than -1 is returned at once. Sizes are never negative, so -1
            // cannot collide with a real result.
            if (j != -1)
                return j;
            j = 0;
            // Only present fields add to the total. With neither bit set the result is 0, and that
            // 0 is cached like any other size.
            if ((bitField & 1) == 1)
                j = CodedOutputStream.n(1, startTime);
            if ((bitField & 2) == 2)
                j += CodedOutputStream.n(2, endTime);
            i += j;
            memoizedSerializedSize = i;
            return i;
        }

        @Override
        public final boolean isInitialized() {
            // Returns the cached answer if there is one. On the first call it stores 1 and answers
            // true without checking anything, so every call yields true.
            byte initialized = memoizedIsInitialized;
            if (initialized != -1) {
                boolean result = false;
                if (initialized == 1) {
                    result = true;
                }
                return result;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public final MessageLite.Builder newBuilderForType() {
            // Returns an empty builder, not one seeded from this message; toBuilder is the call
            // that copies this message's fields.
            return new TimeRangeBuilder();
        }

        @Override
        public final MessageLite.Builder toBuilder() {
            // Seeds a fresh builder with this message's present fields. The fields are primitives,
            // so later edits to the builder never reach this message.
            return TimeRangeBuilder.create().mergeFrom(this);
        }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public final void writeTo(CodedOutputStream codedoutputstream) throws IOException {
            // The result is discarded; the call only fills memoizedSerializedSize before the
            // present fields are written, in the same field order the size was summed in.
            getSerializedSize();
            if ((bitField & 1) == 1)
                codedoutputstream.T(1, startTime);
            if ((bitField & 2) == 2)
                codedoutputstream.T(2, endTime);
        }

        /**
         * Mutable counterpart that gathers values and presence bits, then hands them to a new
         * TimeRange in buildPartialTimeRange. Building does not reset the builder, so it can build
         * again.
         */
        public static final class TimeRangeBuilder extends GeneratedMessageLite.Builder implements TimeRangeOrBuilder {
            private int bitField;
            private long startTime;
            private long endTime;

            private TimeRangeBuilder copy() {
                // Snapshots the builder through a partial build and merges that snapshot into a
                // fresh builder. The clone gets the same values and bits, and later changes to
                // either builder stay separate.
                return new TimeRangeBuilder().mergeFrom(buildPartialTimeRange());
            }

            @Override
            public final MessageLite getDefaultInstanceForType_2() {
                return TimeRange.getDefaultInstance();
            }

            public final TimeRange.TimeRangeBuilder mergeFrom(TimeRange timeRange) {
                // This is an identity check only. A distinct message with no bits set is still
                // walked field by field, and it changes nothing.
                if (timeRange == TimeRange.getDefaultInstance()) {
                    return this;
                }
                // Set bits override the builder's values; a field absent from timeRange keeps its
                // current value. Example: builder startTime 5, merged with a message holding only
                // endTime 9, ends with startTime 5 and endTime 9.
                if (timeRange.hasStartTime()) {
                    setStartTime(timeRange.getStartTime());
                }
                if (timeRange.hasEndTime()) {
                    long l = timeRange.getEndTime();
                    // Has the same effect a setter would: it raises bit 2 and then stores the
                    // value.
                    bitField = 2 | bitField;
                    endTime = l;
                }
                return this;
            }

            @Override
            public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws IOException {
                // Both CodedInputStream entry points read into this builder, adding to the fields
                // it already holds rather than clearing them first.
                return readFields(codedinputstream, extensionregistrylite);
            }

            @Override
            public final Object clone() throws CloneNotSupportedException {
                // Never throws CloneNotSupportedException, since copy does not; clone_2, clone_3
                // and clone_4 return the same kind of copy.
                return copy();
            }

            @Override
            public final boolean isInitialized() {
                // Always true, so the builder can be built in any state, including with no fields
                // set.
                return true;
            }

            public final TimeRange buildTimeRange() {
                // TimeRange.isInitialized always answers true, so the exception branch is not
                // reached and the partial build is returned as is.
                TimeRange timeRange = buildPartialTimeRange();
                if (!timeRange.isInitialized()) {
                    throw AbstractMessageLite.Builder.newUninitializedMessageException(timeRange);
                } else {
                    return timeRange;
                }
            }

            @Override
            public final MessageLite build() {
                return buildTimeRange();
            }

            public final TimeRange.TimeRangeBuilder setStartTime(long l) {
                // Raises bit 1 before storing the value. A value of 0 is still marked present and
                // so is written out, unlike a field that was never set.
                bitField = 1 | bitField;
                startTime = l;
                return this;
            }

            @Override
            public final AbstractMessageLite.Builder clone_4() {
                return copy();
            }

            @Override
            public final MessageLite.Builder clone_3() {
                return copy();
            }

            @Override
            public final GeneratedMessageLite.Builder clone_2() {
                return copy();
            }

            public final TimeRange buildPartialTimeRange() {
                // Creates a fresh message on each call. The builder keeps its values, so two calls
                // give two separate messages with equal contents.
                TimeRange timeRange = new TimeRange(this, (byte) 0);
                // Only bits 1 and 2 are carried into j, while values are copied whether or not
                // their bit is set. Example: builder bitField 2 with endTime 9 gives a message
                // with bitField 2, endTime 9 and hasStartTime false.
                int i = bitField;
                int j = 0;
                if ((i & 1) == 1)
                    j = 0 | 1;
                timeRange.startTime = startTime;
                if ((i & 2) == 2)
                    j |= 2;
                timeRange.endTime = endTime;
                timeRange.bitField = j;
                return timeRange;
            }

            @Override
            public final MessageLite buildPartial() {
                return buildPartialTimeRange();
            }

            // Reads fields until the end of input or an unknown field that ends the message.
            private TimeRangeBuilder readFields(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws IOException {
                // Tag values follow the protobuf rule of field number times eight plus wire type.
                // Here 8 is field 1 and 16 is field 2, both wire type 0, and 0 ends the loop. A
                // field seen twice keeps its last value, because each read overwrites the one
                // before.
                do {
                    int j = codedinputstream.H();
                    if (j != 0) {
                        if (j != 8) {
                            if (j != 16) {
                                // Unrecognised tags go to parseUnknownField. A false answer stops
                                // the read and returns the builder holding the fields read so far.
                                if (!parseUnknownField(codedinputstream, extensionregistrylite, j))
                                    return this;
                                continue;
                            }
                            bitField = 2 | bitField;
                            endTime = codedinputstream.t();
                            continue;
                        }
                        bitField = 1 | bitField;
                        startTime = codedinputstream.t();
                        continue;
                    }
                    break;
                } while (true);
                return this;
            }

            @Override
            public final MessageLite.Builder mergeFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws IOException {
                return readFields(codedinputstream, extensionregistrylite);
            }

            @Override
            public final GeneratedMessageLite getDefaultInstanceForType() {
                return TimeRange.getDefaultInstance();
            }

            @Override
            public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite generatedmessagelite) {
                // Casts without checking, so passing another message type raises
                // ClassCastException.
                return mergeFrom((TimeRange) generatedmessagelite);
            }

            private TimeRangeBuilder resetFields() {
                // Runs the superclass clear first, then zeroes each field and drops its presence
                // bit.
                super.clear();
                startTime = 0L;
                // In two's complement, -2 is every bit except 1 and -3 is every bit except 2, so
                // these lines clear only the presence bits. Example: bitField 3 becomes 2, then 0.
                bitField = -2 & bitField;
                endTime = 0L;
                bitField = -3 & bitField;
                return this;
            }

            @Override
            public final GeneratedMessageLite.Builder clear() {
                return resetFields();
            }

            @Override
            public final MessageLite.Builder clear_2() {
                return resetFields();
            }

            private TimeRangeBuilder() {
            }

            /**
             * Used by the static newBuilder methods and by toBuilder; the constructor is private,
             * so outside code reaches builders only through those methods.
             */
            private static TimeRangeBuilder create() {
                return new TimeRangeBuilder();
            }
        }
    }

    /**
     * Both TimeRange and its builder implement this, so code that only needs the default instance
     * or the initialization check can take either.
     */
    public interface TimeRangeOrBuilder extends MessageLiteOrBuilder {
        public abstract MessageLite getDefaultInstanceForType_2();
        @Override
        public abstract boolean isInitialized();
    }

    public static interface MessageCountOrBuilder extends MessageLiteOrBuilder {
        public abstract MessageLite getDefaultInstanceForType_2();
        @Override
        public abstract boolean isInitialized();
    }

    /**
     * Holds a long at field 1 and two ints at fields 2 and 3, with presence in bits 1, 2 and 4 of
     * bitField. It follows the same build, merge and cache rules as TimeRange.
     */
    public static final class MessageCount extends GeneratedMessageLite implements MessageCountOrBuilder {

        private static final MessageCount defaultInstance;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private int bitField;
        private long timestamp;
        private int count;
        private int flags;

        public static MessageCountBuilder newBuilder(MessageCount prototype) {
            return MessageCountBuilder.create().mergeFrom(prototype);
        }

        public static MessageCount getDefaultInstance() {
            return defaultInstance;
        }

        public static MessageCountBuilder newBuilder() {
            return MessageCountBuilder.create();
        }

        static {
            // The default instance keeps bitField 0, so its three has methods answer false even
            // though all three values are zero.
            defaultInstance = new MessageCount();
            defaultInstance.timestamp = 0L;
            defaultInstance.count = 0;
            defaultInstance.flags = 0;
        }

        private MessageCount() {
        }

        private MessageCount(MessageCountBuilder messagecountbuilder) {
            super(messagecountbuilder);
        }

        MessageCount(MessageCountBuilder messagecountbuilder, byte byte0) {
            this(messagecountbuilder);
        }

        public final boolean hasTimestamp() {
            return (bitField & 1) == 1;
        }

        public final long getTimestamp() {
            return timestamp;
        }

        public final boolean hasCount() {
            return (bitField & 2) == 2;
        }

        public final int getCount() {
            return count;
        }

        public final boolean hasFlags() {
            return (bitField & 4) == 4;
        }

        public final int getFlags() {
            return flags;
        }

        @Override
        public final MessageLite getDefaultInstanceForType_2() {
            return defaultInstance;
        }

        @Override
        public final int getSerializedSize() {
            int i = 0;
            int j = memoizedSerializedSize;
            if (j != -1)
                return j;
            j = 0;
            // Each size call here has a matching write call in writeTo: n pairs with T for the
            // long, and l pairs with R for the ints. If one of a pair is changed, the other must
            // change with it, or the cached size will differ from the bytes written.
            if ((bitField & 1) == 1)
                j = CodedOutputStream.n(1, timestamp);
            if ((bitField & 2) == 2)
                j += CodedOutputStream.l(2, count);
            if ((bitField & 4) == 4)
                j += CodedOutputStream.l(3, flags);
            i += j;
            memoizedSerializedSize = i;
            return i;
        }

        @Override
        public final boolean isInitialized() {
            // Uses the same cache pattern as TimeRange: the first call stores 1, so the method
            // always answers true.
            byte initialized = memoizedIsInitialized;
            if (initialized != -1) {
                boolean result = false;
                if (initialized == 1) {
                    result = true;
                }
                return result;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public final MessageLite.Builder newBuilderForType() {
            return new MessageCountBuilder();
        }

        @Override
        public final MessageLite.Builder toBuilder() {
            return MessageCountBuilder.create().mergeFrom(this);
        }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public final void writeTo(CodedOutputStream codedoutputstream) throws IOException {
            // Writes present fields in field-number order, the same order getSerializedSize sums
            // them in.
            getSerializedSize();
            if ((bitField & 1) == 1)
                codedoutputstream.T(1, timestamp);
            if ((bitField & 2) == 2)
                codedoutputstream.R(2, count);
            if ((bitField & 4) == 4)
                codedoutputstream.R(3, flags);
        }

        public static final class MessageCountBuilder extends GeneratedMessageLite.Builder implements MessageCountOrBuilder {
            private int bitField;
            private long timestamp;
            private int count;
            private int flags;

            private MessageCountBuilder() {
            }

            public final MessageCount buildPartialMessageCount() {
                MessageCount messageCount = new MessageCount(this, (byte) 0);
                // Unlike the TimeRange version, this collects all the bits first and copies the
                // values after; the result is the same. Example: bitField 5 gives a message with
                // bitField 5, where count is copied as a value but hasCount is false.
                int bitField1 = bitField;
                int j = 0;
                if ((bitField1 & 1) == 1)
                    j = 1;
                if ((bitField1 & 2) == 2)
                    j |= 2;
                if ((bitField1 & 4) == 4)
                    j |= 4;
                messageCount.timestamp = timestamp;
                messageCount.count = count;
                messageCount.flags = flags;
                messageCount.bitField = j;
                return messageCount;
            }

            private static MessageCountBuilder create() {
                return new MessageCountBuilder();
            }

            private MessageCountBuilder copy() {
                // The snapshot goes through buildPartialMessageCount, so the copy carries exactly
                // the builder's bits 1, 2 and 4 with their values.
                return new MessageCountBuilder().mergeFrom(buildPartialMessageCount());
            }

            public final MessageCount.MessageCountBuilder mergeFrom(MessageCount messageCount) {
                // Skips the shared default instance by identity. Each present field then raises
                // its bit and stores its value, while absent fields leave the builder as it was.
                if (messageCount == MessageCount.getDefaultInstance()) {
                    return this;
                }
                if (messageCount.hasTimestamp()) {
                    long l = messageCount.getTimestamp();
                    bitField = 1 | bitField;
                    timestamp = l;
                }
                if (messageCount.hasCount()) {
                    int i = messageCount.getCount();
                    bitField = 2 | bitField;
                    count = i;
                }
                if (messageCount.hasFlags()) {
                    int j = messageCount.getFlags();
                    bitField = 4 | bitField;
                    flags = j;
                }
                return this;
            }

            @Override
            public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws IOException {
                return readFields(codedinputstream, extensionregistrylite);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final MessageLite getDefaultInstanceForType_2() {
                return MessageCount.getDefaultInstance();
            }

            @Override
            public final MessageLite build() {
                MessageCount messageCount = buildPartialMessageCount();
                // Throws only if the built message reports itself uninitialized, which
                // MessageCount.isInitialized never does.
                if (!messageCount.isInitialized()) {
                    throw AbstractMessageLite.Builder.newUninitializedMessageException(messageCount);
                } else {
                    return messageCount;
                }
            }

            @Override
            public final MessageLite buildPartial() {
                return buildPartialMessageCount();
            }

            @Override
            public final GeneratedMessageLite getDefaultInstanceForType() {
                return MessageCount.getDefaultInstance();
            }

            @Override
            public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite generatedmessagelite) {
                // Casts without checking, so passing a message of another type raises
                // ClassCastException.
                return mergeFrom((MessageCount) generatedmessagelite);
            }

            @Override
            public final Object clone() throws CloneNotSupportedException {
                return copy();
            }

            private MessageCountBuilder resetFields() {
                super.clear();
                timestamp = 0L;
                // -2, -3 and -5 clear bits 1, 2 and 4 in turn. Example: bitField 7 becomes 6, then
                // 4, then 0.
                bitField = -2 & bitField;
                count = 0;
                bitField = -3 & bitField;
                flags = 0;
                bitField = -5 & bitField;
                return this;
            }

            @Override
            public final GeneratedMessageLite.Builder clear() {
                return resetFields();
            }

            @Override
            public final MessageLite.Builder clear_2() {
                return resetFields();
            }

            // Reads fields until the end of input or an unknown field that ends the message.
            private MessageCountBuilder readFields(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws IOException {
                do {
                    // Tag 24 is field 3 with wire type 0. Both int fields are read with s() and
                    // the long with t(), and each read replaces any earlier value for that field.
                    int i = codedinputstream.H();
                    if (i != 0) {
                        if (i != 8) {
                            if (i != 16) {
                                if (i != 24) {
                                    // A false answer from parseUnknownField stops the read early
                                    // and keeps the fields already read.
                                    if (!parseUnknownField(codedinputstream, extensionregistrylite, i))
                                        return this;
                                    continue;
                                }
                                bitField = 4 | bitField;
                                flags = codedinputstream.s();
                                continue;
                            }
                            bitField = 2 | bitField;
                            count = codedinputstream.s();
                            continue;
                        }
                        bitField = 1 | bitField;
                        timestamp = codedinputstream.t();
                        continue;
                    }
                    break;
                } while (true);
                return this;
            }

            @Override
            public final MessageLite.Builder mergeFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws IOException {
                return readFields(codedinputstream, extensionregistrylite);
            }

            @Override
            public final AbstractMessageLite.Builder clone_4() {
                // All three clone variants return a fresh builder built by copy.
                return copy();
            }

            @Override
            public final MessageLite.Builder clone_3() {
                return copy();
            }

            @Override
            public final GeneratedMessageLite.Builder clone_2() {
                return copy();
            }
        }

    }

    public interface FileInfoOrBuilder extends MessageLiteOrBuilder {
        public abstract MessageLite getDefaultInstanceForType_2();
        @Override
        public abstract boolean isInitialized();
    }

    /**
     * Holds longs at fields 1, 3 and 4, an int at field 2 and a ByteString at field 5, with
     * presence bits 1, 2, 4, 8 and 16. It uses the same build, merge and cache pattern as the
     * other two messages.
     */
    public static final class FileInfo extends GeneratedMessageLite implements FileInfoOrBuilder {

        private static final FileInfo defaultInstance;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private int bitField;
        private long id;
        private int kind;
        private long size;
        private long offset;
        private ByteString digest;

        public static FileInfoBuilder newBuilder(FileInfo prototype) {
            return FileInfoBuilder.create().mergeFrom(prototype);
        }

        public static FileInfo getDefaultInstance() {
            return defaultInstance;
        }

        public static FileInfoBuilder newBuilder() {
            return FileInfoBuilder.create();
        }

        static {
            defaultInstance = new FileInfo();
            defaultInstance.id = 0L;
            defaultInstance.kind = 0;
            defaultInstance.size = 0L;
            defaultInstance.offset = 0L;
            // The digest default is ByteString.c, the same value the builder's field starts with
            // and resetFields restores.
            defaultInstance.digest = ByteString.c;
        }

        private FileInfo() {
        }

        private FileInfo(FileInfoBuilder fileinfobuilder) {
            super(fileinfobuilder);
        }

        FileInfo(FileInfoBuilder fileinfobuilder, byte byte0) {
            this(fileinfobuilder);
        }

        public final boolean hasId() {
            return (bitField & 1) == 1;
        }

        public final long getId() {
            return id;
        }

        public final boolean hasKind() {
            return (bitField & 2) == 2;
        }

        public final int getKind() {
            return kind;
        }

        public final boolean hasSize() {
            return (bitField & 4) == 4;
        }

        public final long getSize() {
            return size;
        }

        @Override
        public final MessageLite getDefaultInstanceForType_2() {
            return defaultInstance;
        }

        @Override
        public final int getSerializedSize() {
            int i = 0;
            int j = memoizedSerializedSize;
            if (j != -1)
                return j;
            j = 0;
            if ((bitField & 1) == 1)
                j = CodedOutputStream.n(1, id);
            if ((bitField & 2) == 2)
                j += CodedOutputStream.l(2, kind);
            if ((bitField & 4) == 4)
                j += CodedOutputStream.n(3, size);
            if ((bitField & 8) == 8)
                j += CodedOutputStream.n(4, offset);
            // Digest size comes from d, and writeTo writes the digest with P; this pair must stay
            // in step just like the n/T and l/R pairs of the other fields.
            if ((bitField & 16) == 16)
                j += CodedOutputStream.d(5, digest);
            i += j;
            memoizedSerializedSize = i;
            return i;
        }

        public final boolean hasOffset() {
            return (bitField & 8) == 8;
        }

        public final long getOffset() {
            return offset;
        }

        @Override
        public final boolean isInitialized() {
            // Uses the same cache pattern as the other messages: the first call stores 1, so the
            // method always answers true.
            byte initialized = memoizedIsInitialized;
            if (initialized != -1) {
                boolean result = false;
                if (initialized == 1) {
                    result = true;
                }
                return result;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        public final boolean hasDigest() {
            return (bitField & 16) == 16;
        }

        public final ByteString getDigest() {
            return digest;
        }

        @Override
        public final MessageLite.Builder newBuilderForType() {
            return new FileInfoBuilder();
        }

        @Override
        public final MessageLite.Builder toBuilder() {
            return FileInfoBuilder.create().mergeFrom(this);
        }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public final void writeTo(CodedOutputStream codedoutputstream) throws IOException {
            // Fills the size cache, then writes present fields in field-number order, matching the
            // sum in getSerializedSize.
            getSerializedSize();
            if ((bitField & 1) == 1)
                codedoutputstream.T(1, id);
            if ((bitField & 2) == 2)
                codedoutputstream.R(2, kind);
            if ((bitField & 4) == 4)
                codedoutputstream.T(3, size);
            if ((bitField & 8) == 8)
                codedoutputstream.T(4, offset);
            if ((bitField & 16) == 16)
                codedoutputstream.P(5, digest);
        }

        /**
         * The digest starts at ByteString.c, so a build with bit 16 clear still carries the same
         * digest value as the default instance.
         */
        public static final class FileInfoBuilder extends GeneratedMessageLite.Builder implements FileInfoOrBuilder {
            private int bitField;
            private long id;
            private int kind;
            private long size;
            private long offset;
            private ByteString digest = ByteString.c;

            private FileInfoBuilder() {
            }

            private static FileInfoBuilder create() {
                return new FileInfoBuilder();
            }

            private FileInfoBuilder copy() {
                // The snapshot passes through buildPartialFileInfo, so all five values and their
                // presence bits reach the copy.
                return new FileInfoBuilder().mergeFrom(buildPartialFileInfo());
            }

            @Override
            public final MessageLite getDefaultInstanceForType_2() {
                return FileInfo.getDefaultInstance();
            }

            public final FileInfo.FileInfoBuilder mergeFrom(FileInfo fileInfo) {
                // Skips the shared default instance by identity. Each present field then overrides
                // the builder's value in field-number order.
                if (fileInfo == FileInfo.getDefaultInstance()) {
                    return this;
                }
                if (fileInfo.hasId()) {
                    long l = fileInfo.getId();
                    bitField = 1 | bitField;
                    id = l;
                }
                if (fileInfo.hasKind()) {
                    int i = fileInfo.getKind();
                    bitField = 2 | bitField;
                    kind = i;
                }
                if (fileInfo.hasSize()) {
                    long l1 = fileInfo.getSize();
                    bitField = 4 | bitField;
                    size = l1;
                }
                if (fileInfo.hasOffset()) {
                    long l2 = fileInfo.getOffset();
                    bitField = 8 | bitField;
                    offset = l2;
                }
                if (fileInfo.hasDigest()) {
                    ByteString bytestring = fileInfo.getDigest();
                    // A present digest that is null is rejected with NullPointerException before
                    // bit 16 is raised. The builder keeps its old digest, but the fields merged
                    // earlier in this call stay merged.
                    if (bytestring == null)
                        throw new NullPointerException();
                    bitField = 0x10 | bitField;
                    digest = bytestring;
                }
                return this;
            }

            @Override
            public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws IOException {
                return readFields(codedinputstream, extensionregistrylite);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final MessageLite build() {
                // FileInfo.isInitialized always answers true, so this returns the partial build
                // without throwing.
                FileInfo fileInfo = buildPartialFileInfo();
                if (!fileInfo.isInitialized()) {
                    throw AbstractMessageLite.Builder.newUninitializedMessageException(fileInfo);
                } else {
                    return fileInfo;
                }
            }

            @Override
            public final AbstractMessageLite.Builder clone_4() {
                return copy();
            }

            @Override
            public final MessageLite.Builder clone_3() {
                return copy();
            }

            @Override
            public final GeneratedMessageLite.Builder clone_2() {
                return copy();
            }

            public final FileInfo buildPartialFileInfo() {
                FileInfo fileInfo = new FileInfo(this, (byte) 0);
                // Tests each bit in turn and copies each value regardless of its bit, so a message
                // with bit 8 clear still holds the builder's offset value.
                int i = bitField;
                int j = 0;
                if ((i & 1) == 1)
                    j = 0 | 1;
                fileInfo.id = id;
                if ((i & 2) == 2)
                    j |= 2;
                fileInfo.kind = kind;
                if ((i & 4) == 4)
                    j |= 4;
                fileInfo.size = size;
                if ((i & 8) == 8)
                    j |= 8;
                fileInfo.offset = offset;
                if ((i & 16) == 16)
                    j |= 16;
                fileInfo.digest = digest;
                fileInfo.bitField = j;
                return fileInfo;
            }

            @Override
            public final MessageLite buildPartial() {
                return buildPartialFileInfo();
            }

            // Reads fields until the end of input or an unknown field that ends the message.
            private FileInfoBuilder readFields(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws IOException {
                // Tags 8, 16, 24 and 32 are fields 1 to 4 with wire type 0. Tag 42 is field 5 with
                // wire type 2, the length-delimited type, and its bytes are stored in digest
                // through l().
                do {
                    int j = codedinputstream.H();
                    if (j != 0) {
                        if (j != 8) {
                            if (j != 16) {
                                if (j != 24) {
                                    if (j != 32) {
                                        if (j != 42) {
                                            // A false answer from parseUnknownField ends the read
                                            // early, leaving the fields read before it in place.
                                            if (!parseUnknownField(codedinputstream, extensionregistrylite, j))
                                                return this;
                                            continue;
                                        }
                                        bitField = 0x10 | bitField;
                                        digest = codedinputstream.l();
                                        continue;
                                    }
                                    bitField = 8 | bitField;
                                    offset = codedinputstream.t();
                                    continue;
                                }
                                bitField = 4 | bitField;
                                size = codedinputstream.t();
                                continue;
                            }
                            bitField = 2 | bitField;
                            kind = codedinputstream.s();
                            continue;
                        }
                        bitField = 1 | bitField;
                        id = codedinputstream.t();
                        continue;
                    }
                    break;
                } while (true);
                return this;
            }

            @Override
            public final MessageLite.Builder mergeFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws IOException {
                return readFields(codedinputstream, extensionregistrylite);
            }

            @Override
            public final GeneratedMessageLite getDefaultInstanceForType() {
                return FileInfo.getDefaultInstance();
            }

            @Override
            public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite generatedmessagelite) {
                // Casts without checking, so passing a message of another type raises
                // ClassCastException.
                return mergeFrom((FileInfo) generatedmessagelite);
            }

            @Override
            public final Object clone() throws CloneNotSupportedException {
                return copy();
            }

            private FileInfoBuilder resetFields() {
                super.clear();
                id = 0L;
                // -2, -3, -5, -9 and -17 clear bits 1, 2, 4, 8 and 16 in turn, so after all five
                // steps no presence bit remains. Example: bitField 31 ends at 0, and digest goes
                // back to ByteString.c rather than null.
                bitField = -2 & bitField;
                kind = 0;
                bitField = -3 & bitField;
                size = 0L;
                bitField = -5 & bitField;
                offset = 0L;
                bitField = -9 & bitField;
                digest = ByteString.c;
                bitField = -17 & bitField;
                return this;
            }

            @Override
            public final GeneratedMessageLite.Builder clear() {
                return resetFields();
            }

            @Override
            public final MessageLite.Builder clear_2() {
                return resetFields();
            }
        }

    }
}
