/*
 * Four message types in the protobuf lite format are defined here: MessageMeta with six optional
 * scalar fields, RawBytes and RawPayload with one optional bytes field each, and MessageBatch with
 * four optional fields plus a repeated list of MessageMeta. Each type has a builder that collects
 * values from setters, from merging another message or from parsing a stream, and records in an
 * int bitmask which optional fields are set. Building copies the values and that mask into a new
 * message, which then reports presence through its has methods, writes only present fields and
 * caches its encoded size. MessageBatch parses each nested entry with a fresh MessageMeta builder
 * and shares its list between builder and message under a copy-before-change rule. Every type
 * keeps one shared default instance with all fields empty, and merging skips it by identity.
 */
package cn.jpush.im.android.message;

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
 * Holds the four message types; it has no state of its own.
 */
public final class ImProtos {
  /**
   * The message and its builder both implement this, so either can answer for the default instance
   * and the initialization check.
   */
  public interface MessageMetaOrBuilder extends
      MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }
  /**
   * Fields are written only by the builder's buildMeta and the static block, so a built instance
   * does not change, and its cached size and initialization result stay valid.
   */
  public static final class MessageMeta extends
      GeneratedMessageLite implements
      MessageMetaOrBuilder {
    private MessageMeta(MessageMetaBuilder builder) {
      super(builder);
    }
    private MessageMeta() {}

    /**
     * The static block below fills this with zero values and leaves bits at 0, so every has method
     * on it returns false; mergeMeta compares against it by reference.
     */
    private static final MessageMeta defaultInstance = new MessageMeta();
    // One presence bit per optional field, in field order.
    private int bits;
    private long timestamp_;
    private int mode_;
    private int state_;
    private int retryCount_;
    private boolean enabled_;
    private int priority_;
    /**
     * -1 means not yet computed; 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; a real size is never negative, so a cached 0 is still reused.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Each getter returns the stored value even when its has method is false; the builder writes a
     * field only together with its bit or when resetting it to zero, so an absent field reads as 0
     * or false.
     */
    public final boolean hasTimestamp() { return (bits & 0x00000001) == 0x00000001; }
    public final long getTimestamp() { return timestamp_; }

    public final boolean hasMode() { return (bits & 0x00000002) == 0x00000002; }
    public final int getMode() { return mode_; }

    public final boolean hasState() { return (bits & 0x00000004) == 0x00000004; }
    public final int getState() { return state_; }

    public final boolean hasRetryCount() { return (bits & 0x00000008) == 0x00000008; }
    public final int getRetryCount() { return retryCount_; }

    public final boolean hasEnabled() { return (bits & 0x00000010) == 0x00000010; }
    public final boolean getEnabled() { return enabled_; }

    public final boolean hasPriority() { return (bits & 0x00000020) == 0x00000020; }
    public final int getPriority() { return priority_; }

    /**
     * There are no required fields, so the first call stores 1 and every call returns true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;


      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Fields are written in field-number order, 1 to 6, and only when their bit is set; the
     * getSerializedSize call first fills memoizedSerializedSize so the size is known before any
     * bytes go out.
     */
    public final void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bits & 0x00000001) == 0x00000001)) {
        output.g0(1, timestamp_);
      }
      if (((bits & 0x00000002) == 0x00000002)) {
        output.R(2, mode_);
      }
      if (((bits & 0x00000004) == 0x00000004)) {
        output.e0(3, state_);
      }
      if (((bits & 0x00000008) == 0x00000008)) {
        output.e0(4, retryCount_);
      }
      if (((bits & 0x00000010) == 0x00000010)) {
        output.writeBool(5, enabled_);
      }
      if (((bits & 0x00000020) == 0x00000020)) {
        output.e0(6, priority_);
      }
    }

    /**
     * Adds the encoded size of each present field, keyed by its field number. With only enabled
     * set, the result is just computeBoolSize(5, enabled_); the default instance gives 0.
     */
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bits & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream.D(1, timestamp_);
      }
      if (((bits & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream.l(2, mode_);
      }
      if (((bits & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream.B(3, state_);
      }
      if (((bits & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream.B(4, retryCount_);
      }
      if (((bits & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream.computeBoolSize(5, enabled_);
      }
      if (((bits & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream.B(6, priority_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static MessageMetaBuilder newBuilder() { return new MessageMetaBuilder(); }
    public final MessageMetaBuilder newBuilderForType() { return newBuilder(); }
    /**
     * Starts a new builder and merges this message into it, so the builder begins with exactly the
     * fields present here.
     */
    public final MessageMetaBuilder toBuilder() { return newBuilder().mergeMeta(this); }


    public static MessageMeta getDefaultInstance() {
      return defaultInstance;
    }

    public final MessageMeta getDefaultInstanceForType() {
      return defaultInstance;
    }

/**
 * Java serialization stores whatever object this returns instead of this instance; the choice is
 * left to the base class.
 */
@Override
    		protected final Object writeReplace()
    				throws ObjectStreamException {
    			return super.writeReplace();
    		}

    /**
     * Mirrors the message's six fields and their presence bits; it has no public setters, so
     * values arrive only through parsing or merging.
     */
    public static final class MessageMetaBuilder extends
        GeneratedMessageLite.Builder<MessageMeta, MessageMetaBuilder> implements
        MessageMetaOrBuilder {
      private int bits;
      private long timestamp_;
      private int mode_;
      private int state_;
      private int retryCount_;
      private boolean enabled_;
      private int priority_;

      // Construct using cn.jpush.im.android.message.ImProtos.MessageMeta.newBuilder()
      private MessageMetaBuilder() {
      }


      /**
       * super.clear() runs first, then each field goes back to its zero value and its bit is
       * cleared, so the builder matches a fresh one.
       */
      private MessageMetaBuilder resetFields() {
        super.clear();

        timestamp_ = 0L;
        bits = (bits & ~0x00000001);

        mode_ = 0;
        bits = (bits & ~0x00000002);

        state_ = 0;
        bits = (bits & ~0x00000004);

        retryCount_ = 0;
        bits = (bits & ~0x00000008);

        enabled_ = false;
        bits = (bits & ~0x00000010);

        priority_ = 0;
        bits = (bits & ~0x00000020);

        return this;
      }

      public final MessageMetaBuilder clear() {
        return resetFields();
      }

      /**
       * Takes a snapshot with buildMeta and merges it into a new builder; all fields are
       * primitives, so later changes to either builder do not reach the other.
       */
      public final MessageMetaBuilder clone() {
        return new MessageMetaBuilder().mergeMeta(buildMeta());
      }

      public final MessageMeta getDefaultInstanceForType() {
        return MessageMeta.getDefaultInstance();
      }

      /**
       * No field is required, so build() never throws for this type.
       */
      public final boolean isInitialized() {


        return true;
      }


      public final MessageMetaBuilder mergeFrom(MessageMeta other) {
        return mergeMeta(other);
      }

      /**
       * Reads until tag 0 or until parseUnknownField returns false. Each known tag is the field
       * number shifted left three bits, combined with wire type 0: 8 is field 1 and 48 is field 6.
       * If a field number appears twice, the later value replaces the earlier one. The default
       * branch sits first in the switch, but Java matches case labels by value, so its position
       * has no effect.
       */
      public final MessageMetaBuilder mergeFrom(
                final CodedInputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws IOException {
        while (true) {
          final int tag = input.H();
          switch (tag) {
            // A zero tag marks the end of the input, and the builder is returned with what it has
            // read.
            case 0:
              return this;
            default: {
              // Unrecognized tags are handed to the base class; when it reports false, parsing
              // stops and the fields read so far are kept.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                return this;
              }
              break;
            }
            case 8: {
              bits |= 0x00000001;
              timestamp_ = input.J();
              break;
            }
            case 16: {
              bits |= 0x00000002;
              mode_ = input.s();
              break;
            }
            case 24: {
              bits |= 0x00000004;
              state_ = input.I();
              break;
            }
            case 32: {
              bits |= 0x00000008;
              retryCount_ = input.I();
              break;
            }
            case 40: {
              bits |= 0x00000010;
              enabled_ = input.k();
              break;
            }
            case 48: {
              bits |= 0x00000020;
              priority_ = input.I();
              break;
            }
          }
        }
      }


      /**
       * Copies only the fields that other has set, so fields absent in other keep their current
       * value. Example: a builder holding mode 3 merged with a message that has only state 7 ends
       * with mode 3 and state 7.
       */
      public final MessageMetaBuilder mergeMeta(MessageMeta other) {
        // A reference check: the default instance has no bits set, so skipping it gives the same
        // result as running the copies below.
        if (other == MessageMeta.getDefaultInstance()) return this;
        if (other.hasTimestamp()) {
          bits |= 0x00000001;
          timestamp_ = other.getTimestamp();
        }
        if (other.hasMode()) {
          bits |= 0x00000002;
          mode_ = other.getMode();
        }
        if (other.hasState()) {
          bits |= 0x00000004;
          state_ = other.getState();
        }
        if (other.hasRetryCount()) {
          bits |= 0x00000008;
          retryCount_ = other.getRetryCount();
        }
        if (other.hasEnabled()) {
          bits |= 0x00000010;
          enabled_ = other.getEnabled();
        }
        if (other.hasPriority()) {
          bits |= 0x00000020;
          priority_ = other.getPriority();
        }
        return this;
      }


      /**
       * Since isInitialized always returns true, this returns the same result as buildPartial.
       */
      public final MessageMeta build() {
        MessageMeta result = buildMeta();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public final MessageMeta buildPartial() {
        return buildMeta();
      }

      /**
       * Copies all six values but sets only the bits that were set in the builder, so absent
       * fields stay absent in the result. The builder is left unchanged and can go on to build
       * more messages.
       */
      public final MessageMeta buildMeta() {
        MessageMeta result = new MessageMeta(this);
        int from_bits = bits;
        int to_bits = 0;
        if (((from_bits & 0x00000001) == 0x00000001)) {
          to_bits |= 0x00000001;
        }
        result.timestamp_ = timestamp_;
        if (((from_bits & 0x00000002) == 0x00000002)) {
          to_bits |= 0x00000002;
        }
        result.mode_ = mode_;
        if (((from_bits & 0x00000004) == 0x00000004)) {
          to_bits |= 0x00000004;
        }
        result.state_ = state_;
        if (((from_bits & 0x00000008) == 0x00000008)) {
          to_bits |= 0x00000008;
        }
        result.retryCount_ = retryCount_;
        if (((from_bits & 0x00000010) == 0x00000010)) {
          to_bits |= 0x00000010;
        }
        result.enabled_ = enabled_;
        if (((from_bits & 0x00000020) == 0x00000020)) {
          to_bits |= 0x00000020;
        }
        result.priority_ = priority_;
        result.bits = to_bits;
        return result;
      }

    }
    static {
      // Gives the shared default instance zero values; its bits stay 0, so none of these count as
      // present.
      defaultInstance.timestamp_ = 0L;
      defaultInstance.mode_ = 0;
      defaultInstance.state_ = 0;
      defaultInstance.retryCount_ = 0;
      defaultInstance.enabled_ = false;
      defaultInstance.priority_ = 0;
    }
  }
  /**
   * Shared view of RawBytes and its builder: the default instance and the initialization check.
   */
  public interface RawBytesOrBuilder extends
      MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }
  /**
   * Wraps a single optional bytes field, number 1, and keeps its encoded size in a cache.
   */
  public static final class RawBytes extends
      GeneratedMessageLite implements
      RawBytesOrBuilder {
    private RawBytes(RawBytesBuilder builder) {
      super(builder);
    }
    private RawBytes() {}

    /**
     * Its data is set to ByteString.EMPTY in the static block and bit 0 stays clear, so hasData()
     * is false on it.
     */
    private static final RawBytes defaultInstance = new RawBytes();
    private int bits;
    private ByteString data_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    public final boolean hasData() { return (bits & 0x00000001) == 0x00000001; }
    public final ByteString getData() { return data_; }

    /**
     * Nothing is required here either, so the cached answer is always true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;


      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes field 1 only when hasData() is true; an absent field adds no bytes at all.
     */
    public final void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bits & 0x00000001) == 0x00000001)) {
        output.P(1, data_);
      }
    }

    /**
     * Either the size of field 1 with its data or 0 when the field is absent; once computed the
     * value is reused.
     */
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bits & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream.d(1, data_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static RawBytesBuilder newBuilder() { return new RawBytesBuilder(); }
    public final RawBytesBuilder newBuilderForType() { return newBuilder(); }
    /**
     * The new builder holds data only if prototype has it; the default instance leaves the builder
     * empty.
     */
    public static RawBytesBuilder newBuilder(RawBytes prototype) {
      return newBuilder().mergeRawBytes(prototype);
    }
    public final RawBytesBuilder toBuilder() { return newBuilder(this); }


    public static RawBytes getDefaultInstance() {
      return defaultInstance;
    }

    public final RawBytes getDefaultInstanceForType() {
      return defaultInstance;
    }

@Override
    		protected final Object writeReplace()
    				throws ObjectStreamException {
    			return super.writeReplace();
    		}

    /**
     * Keeps the pending data and its presence bit until buildUnchecked copies them into a
     * RawBytes.
     */
    public static final class RawBytesBuilder extends
        GeneratedMessageLite.Builder<RawBytes, RawBytesBuilder> implements
        RawBytesOrBuilder {
      private int bits;
      /**
       * Starts as the empty byte string, so a built message whose data is absent never holds null.
       */
      private ByteString data_ = ByteString.EMPTY;

      // Construct using cn.jpush.im.android.message.ImProtos.RawBytes.newBuilder()
      private RawBytesBuilder() {
      }


      /**
       * Puts data back to the empty byte string and clears bit 0.
       */
      private RawBytesBuilder resetFields() {
        super.clear();

        data_ = ByteString.EMPTY;
        bits = (bits & ~0x00000001);

        return this;
      }

      public final RawBytesBuilder clear() {
        return resetFields();
      }

      /**
       * Builds a snapshot and merges it into a new builder; ByteString values cannot be changed,
       * so both builders can share the same bytes.
       */
      public final RawBytesBuilder clone() {
        return new RawBytesBuilder().mergeRawBytes(buildUnchecked());
      }

      public final RawBytes getDefaultInstanceForType() {
        return RawBytes.getDefaultInstance();
      }

      public final boolean isInitialized() {


        return true;
      }


      public final RawBytesBuilder mergeFrom(RawBytes other) {
        return mergeRawBytes(other);
      }

      /**
       * Tag 10 is field 1 shifted left three bits, combined with wire type 2, the length-prefixed
       * type used for bytes. A second occurrence replaces the first.
       */
      public final RawBytesBuilder mergeFrom(
                final CodedInputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws IOException {
        while (true) {
          final int tag = input.H();
          switch (tag) {
            case 0:
              return this;
            default: {
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                return this;
              }
              break;
            }
            case 10: {
              bits |= 0x00000001;
              data_ = input.readBytes();
              break;
            }
          }
        }
      }


      /**
       * Goes through setData, so presence is set exactly as a direct call would set it; a message
       * without data leaves this builder unchanged.
       */
      public final RawBytesBuilder mergeRawBytes(RawBytes other) {
        if (other == RawBytes.getDefaultInstance()) return this;
        if (other.hasData()) {
          setData(other.getData());
        }
        return this;
      }

      /**
       * A null argument throws NullPointerException before any state changes, so data_ never holds
       * null.
       */
      public final RawBytesBuilder setData(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bits |= 0x00000001;
        data_ = value;

        return this;
      }


      /**
       * Never throws here, since isInitialized on RawBytes always returns true.
       */
      public final RawBytes build() {
        RawBytes result = buildUnchecked();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public final RawBytes buildPartial() {
        return buildUnchecked();
      }

      /**
       * Copies the data reference and bit 0 into the new message; the builder keeps its values and
       * stays usable.
       */
      public final RawBytes buildUnchecked() {
        RawBytes result = new RawBytes(this);
        int from_bits = bits;
        int to_bits = 0;
        if (((from_bits & 0x00000001) == 0x00000001)) {
          to_bits |= 0x00000001;
        }
        result.data_ = data_;
        result.bits = to_bits;
        return result;
      }

    }
    static {
      // The default instance's data is the empty byte string and is not marked present.
      defaultInstance.data_ = ByteString.EMPTY;
    }
  }
  /**
   * Shared view of RawPayload and its builder: the default instance and the initialization check.
   */
  public interface RawPayloadOrBuilder extends
      MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }
  /**
   * Matches RawBytes field for field: one optional bytes field, number 1, with the same presence,
   * size-cache and builder rules.
   */
  public static final class RawPayload extends
      GeneratedMessageLite implements
      RawPayloadOrBuilder {
    private RawPayload(RawPayloadBuilder builder) {
      super(builder);
    }
    private RawPayload() {}

    /**
     * Data set to ByteString.EMPTY in the static block, with bit 0 left clear.
     */
    private static final RawPayload defaultInstance = new RawPayload();
    private int bits;
    private ByteString data_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    public final boolean hasData() { return (bits & 0x00000001) == 0x00000001; }
    public final ByteString getData() { return data_; }

    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;


      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes field 1 only when present.
     */
    public final void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bits & 0x00000001) == 0x00000001)) {
        output.P(1, data_);
      }
    }

    /**
     * Size of field 1, or 0 when absent; the result is cached after the first call.
     */
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bits & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream.d(1, data_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static RawPayloadBuilder newBuilder() { return new RawPayloadBuilder(); }
    public final RawPayloadBuilder newBuilderForType() { return newBuilder(); }
    public static RawPayloadBuilder newBuilder(RawPayload prototype) {
      return newBuilder().mergeRawPayload(prototype);
    }
    public final RawPayloadBuilder toBuilder() { return newBuilder(this); }


    public static RawPayload getDefaultInstance() {
      return defaultInstance;
    }

    public final RawPayload getDefaultInstanceForType() {
      return defaultInstance;
    }

@Override
    		protected final Object writeReplace()
    				throws ObjectStreamException {
    			return super.writeReplace();
    		}

    /**
     * Holds the pending data and its presence bit for RawPayload.
     */
    public static final class RawPayloadBuilder extends
        GeneratedMessageLite.Builder<RawPayload, RawPayloadBuilder> implements
        RawPayloadOrBuilder {
      private int bits;
      private ByteString data_ = ByteString.EMPTY;

      // Construct using cn.jpush.im.android.message.ImProtos.RawPayload.newBuilder()
      private RawPayloadBuilder() {
      }


      /**
       * Resets data to the empty byte string and clears bit 0.
       */
      private RawPayloadBuilder resetFields() {
        super.clear();

        data_ = ByteString.EMPTY;
        bits = (bits & ~0x00000001);

        return this;
      }

      public final RawPayloadBuilder clear() {
        return resetFields();
      }

      /**
       * Snapshot through buildUnchecked, merged into a new builder.
       */
      public final RawPayloadBuilder clone() {
        return new RawPayloadBuilder().mergeRawPayload(buildUnchecked());
      }

      public final RawPayload getDefaultInstanceForType() {
        return RawPayload.getDefaultInstance();
      }

      public final boolean isInitialized() {


        return true;
      }


      public final RawPayloadBuilder mergeFrom(RawPayload other) {
        return mergeRawPayload(other);
      }

      /**
       * Only tag 10, field 1 with wire type 2, is read into data; any other tag goes to
       * parseUnknownField.
       */
      public final RawPayloadBuilder mergeFrom(
                final CodedInputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws IOException {
        while (true) {
          final int tag = input.H();
          switch (tag) {
            case 0:
              return this;
            default: {
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                return this;
              }
              break;
            }
            case 10: {
              bits |= 0x00000001;
              data_ = input.readBytes();
              break;
            }
          }
        }
      }


      /**
       * Copies data through setData only when other has it; the default instance is skipped by
       * reference.
       */
      public final RawPayloadBuilder mergeRawPayload(RawPayload other) {
        if (other == RawPayload.getDefaultInstance()) return this;
        if (other.hasData()) {
          setData(other.getData());
        }
        return this;
      }

      /**
       * Rejects null with NullPointerException before touching bits or data_.
       */
      public final RawPayloadBuilder setData(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bits |= 0x00000001;
        data_ = value;

        return this;
      }


      public final RawPayload build() {
        RawPayload result = buildUnchecked();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public final RawPayload buildPartial() {
        return buildUnchecked();
      }

      /**
       * The new message receives the data reference and bit 0; the builder is not reset.
       */
      public final RawPayload buildUnchecked() {
        RawPayload result = new RawPayload(this);
        int from_bits = bits;
        int to_bits = 0;
        if (((from_bits & 0x00000001) == 0x00000001)) {
          to_bits |= 0x00000001;
        }
        result.data_ = data_;
        result.bits = to_bits;
        return result;
      }

    }
    static {
      defaultInstance.data_ = ByteString.EMPTY;
    }
  }
  /**
   * Shared view of MessageBatch and its builder: the default instance and the initialization
   * check.
   */
  public interface MessageBatchOrBuilder extends
      MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }
  /**
   * Carries four optional fields, header, body, type and signature (numbers 1 to 4), and a
   * repeated list of MessageMeta as field 5. The list has no presence bit; an empty list means no
   * entries.
   */
  public static final class MessageBatch extends
      GeneratedMessageLite implements
      MessageBatchOrBuilder {
    private MessageBatch(MessageBatchBuilder builder) {
      super(builder);
    }
    private MessageBatch() {}

    private static final MessageBatch defaultInstance = new MessageBatch();
    private int bits;
    private ByteString header_;
    private ByteString body_;
    private int type_;
    private ByteString signature_;
    /**
     * A built message holds either Collections.emptyList() or a list wrapped by
     * Collections.unmodifiableList in buildUnchecked, so it cannot be changed through this
     * message.
     */
    private List<MessageMeta> messages_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    public final boolean hasHeader() { return (bits & 0x00000001) == 0x00000001; }
    public final ByteString getHeader() { return header_; }

    public final boolean hasBody() { return (bits & 0x00000002) == 0x00000002; }
    public final ByteString getBody() { return body_; }

    public final boolean hasType() { return (bits & 0x00000004) == 0x00000004; }
    public final int getType() { return type_; }

    public final boolean hasSignature() { return (bits & 0x00000008) == 0x00000008; }
    public final ByteString getSignature() { return signature_; }

    /**
     * Returns the stored list itself, not a copy; callers cannot add to it.
     */
    public final java.util.List<MessageMeta> getMessagesList() {
      return messages_;
    }

    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;


      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Optional fields go out in number order when their bits are set, then each list entry is
     * written as field 5, in list order. An empty list writes nothing. The size computation runs
     * first so the cache is filled before writing.
     */
    public final void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bits & 0x00000001) == 0x00000001)) {
        output.P(1, header_);
      }
      if (((bits & 0x00000002) == 0x00000002)) {
        output.P(2, body_);
      }
      if (((bits & 0x00000004) == 0x00000004)) {
        output.R(3, type_);
      }
      if (((bits & 0x00000008) == 0x00000008)) {
        output.P(4, signature_);
      }
      for (int i = 0; i < messages_.size(); i++) {
        output.V(5, messages_.get(i));
      }
    }

    /**
     * Sums the sizes of the present optional fields plus one field-5 entry per list element; an
     * empty batch with no fields set gives 0.
     */
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bits & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream.d(1, header_);
      }
      if (((bits & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream.d(2, body_);
      }
      if (((bits & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream.l(3, type_);
      }
      if (((bits & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream.d(4, signature_);
      }
      for (int i = 0; i < messages_.size(); i++) {
        size += CodedOutputStream.q(5, messages_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static MessageBatchBuilder newBuilder() { return new MessageBatchBuilder(); }
    public final MessageBatchBuilder newBuilderForType() { return newBuilder(); }
    public static MessageBatchBuilder newBuilder(MessageBatch prototype) {
      return newBuilder().mergeBatch(prototype);
    }
    public final MessageBatchBuilder toBuilder() { return newBuilder(this); }


    public static MessageBatch getDefaultInstance() {
      return defaultInstance;
    }

    public final MessageBatch getDefaultInstanceForType() {
      return defaultInstance;
    }

@Override
    		protected final Object writeReplace()
    				throws ObjectStreamException {
    			return super.writeReplace();
    		}

    /**
     * Builder for MessageBatch. Bits 0x1 to 0x8 mark which optional fields are set; bit 0x10
     * instead records whether messages_ is a list this builder created and may change in place.
     */
    public static final class MessageBatchBuilder extends
        GeneratedMessageLite.Builder<MessageBatch, MessageBatchBuilder> implements
        MessageBatchOrBuilder {
      private int bits;
      private int type_;
      private ByteString header_;
      private ByteString body_;
      private ByteString signature_;
      private List<MessageMeta> messages_;

      // Construct using cn.jpush.im.android.message.ImProtos.MessageBatch.newBuilder()
      private MessageBatchBuilder() {
        // Starts with empty byte strings and the shared empty list; bit 0x10 is clear, so the
        // first added entry triggers a copy into a new ArrayList.
        header_ = ByteString.EMPTY;
        body_ = ByteString.EMPTY;
        signature_ = ByteString.EMPTY;
        messages_ = Collections.emptyList();
      }


      /**
       * Restores the empty values and clears every bit, including 0x10, so the next list addition
       * copies instead of changing a shared list.
       */
      private MessageBatchBuilder resetFields() {
        super.clear();

        header_ = ByteString.EMPTY;
        bits = (bits & ~0x00000001);

        body_ = ByteString.EMPTY;
        bits = (bits & ~0x00000002);

        type_ = 0;
        bits = (bits & ~0x00000004);

        signature_ = ByteString.EMPTY;
        bits = (bits & ~0x00000008);

        messages_ = Collections.emptyList();
        bits = (bits & ~0x00000010);

        return this;
      }

      public final MessageBatchBuilder clear() {
        return resetFields();
      }

      /**
       * buildUnchecked freezes this builder's list and clears its bit 0x10. The new builder, whose
       * list is empty, then adopts that same frozen list. Example: with 2 entries, both builders
       * share one read-only list of 2, and the first entry added to either one is added to a new
       * copy.
       */
      public final MessageBatchBuilder clone() {
        return new MessageBatchBuilder().mergeBatch(buildUnchecked());
      }

      public final MessageBatch getDefaultInstanceForType() {
        return MessageBatch.getDefaultInstance();
      }

      public final boolean isInitialized() {


        return true;
      }


      public final MessageBatchBuilder mergeFrom(MessageBatch other) {
        return mergeBatch(other);
      }

      /**
       * Tags are the field number shifted left three bits, combined with the wire type: 10, 18 and
       * 34 are byte fields 1, 2 and 4, 24 is field 3 with wire type 0, and 42 is a length-prefixed
       * MessageMeta in field 5. Scalar and bytes fields take the last value read; field 5 entries
       * are appended in the order they arrive.
       */
      public final MessageBatchBuilder mergeFrom(
                final CodedInputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws IOException {
        while (true) {
          final int tag = input.H();
          switch (tag) {
            case 0:
              return this;
            default: {
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                return this;
              }
              break;
            }
            case 10: {
              bits |= 0x00000001;
              header_ = input.readBytes();
              break;
            }
            case 18: {
              bits |= 0x00000002;
              body_ = input.readBytes();
              break;
            }
            case 24: {
              bits |= 0x00000004;
              type_ = input.s();
              break;
            }
            case 34: {
              bits |= 0x00000008;
              signature_ = input.readBytes();
              break;
            }
            case 42: {
              // A fresh builder per entry keeps one entry's fields from leaking into the next.
              // buildMeta skips the initialization check, and the list is made changeable before
              // the add.
              final MessageMeta.MessageMetaBuilder builder =
                  MessageMeta.newBuilder();
              input.readMessage(builder, extensionRegistry);
              final MessageMeta message = builder.buildMeta();
              ensureMessagesIsMutable();
              messages_.add(message);
              break;
            }
          }
        }
      }


      /**
       * Optional fields present in other replace this builder's values through the setters. List
       * entries from other are appended after the existing ones: with 2 here and 3 in other, the
       * result has 5, in order.
       */
      public final MessageBatchBuilder mergeBatch(MessageBatch other) {
        if (other == MessageBatch.getDefaultInstance()) return this;
        if (other.hasHeader()) {
          setHeader(other.getHeader());
        }
        if (other.hasBody()) {
          setBody(other.getBody());
        }
        if (other.hasType()) {
          setType(other.getType());
        }
        if (other.hasSignature()) {
          setSignature(other.getSignature());
        }
        if (!other.messages_.isEmpty()) {
          // With no entries of its own, the builder adopts other's list by reference and clears
          // bit 0x10, so a later addition copies it first and other's list is never changed.
          if (messages_.isEmpty()) {
            messages_ = other.messages_;
            bits = (bits & ~0x00000010);
          } else {
            ensureMessagesIsMutable();
            messages_.addAll(other.messages_);
          }

        }
        return this;
      }

      /**
       * Null is rejected before any state changes, so header_ never holds null; the same rule
       * holds in setBody and setSignature.
       */
      public final MessageBatchBuilder setHeader(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bits |= 0x00000001;
        header_ = value;

        return this;
      }

      public final MessageBatchBuilder setBody(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bits |= 0x00000002;
        body_ = value;

        return this;
      }

      /**
       * An int cannot be null, so this only sets the value and its bit.
       */
      public final MessageBatchBuilder setType(int value) {
        bits |= 0x00000004;
        type_ = value;

        return this;
      }

      public final MessageBatchBuilder setSignature(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bits |= 0x00000008;
        signature_ = value;

        return this;
      }

      // Copies a shared or immutable list before it is changed.
      private void ensureMessagesIsMutable() {
        // Bit 0x10 clear means messages_ may be the shared empty list, another message's list or a
        // list already handed to a built message. Copying it into a new ArrayList and setting the
        // bit leaves those lists unchanged.
        if (!((bits & 0x00000010) == 0x00000010)) {
          messages_ = new ArrayList<MessageMeta>(messages_);
          bits |= 0x00000010;
         }
      }


      public final MessageBatch build() {
        MessageBatch result = buildUnchecked();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public final MessageBatch buildPartial() {
        return buildUnchecked();
      }

      /**
       * Copies the four optional values and their bits, then hands over the list after freezing
       * it. Example: after two parsed entries, the builder holds a changeable ArrayList with bit
       * 0x10 set; the built message gets a read-only view of it. A third entry parsed later first
       * copies the two, so the built message still sees 2.
       */
      public final MessageBatch buildUnchecked() {
        MessageBatch result = new MessageBatch(this);
        int from_bits = bits;
        int to_bits = 0;
        if (((from_bits & 0x00000001) == 0x00000001)) {
          to_bits |= 0x00000001;
        }
        result.header_ = header_;
        if (((from_bits & 0x00000002) == 0x00000002)) {
          to_bits |= 0x00000002;
        }
        result.body_ = body_;
        if (((from_bits & 0x00000004) == 0x00000004)) {
          to_bits |= 0x00000004;
        }
        result.type_ = type_;
        if (((from_bits & 0x00000008) == 0x00000008)) {
          to_bits |= 0x00000008;
        }
        result.signature_ = signature_;
        // Wrapping the list and clearing bit 0x10 means the builder no longer treats the list as
        // its own; its next change goes through ensureMessagesIsMutable and copies.
        if (((bits & 0x00000010) == 0x00000010)) {
          messages_ = Collections.unmodifiableList(messages_);
          bits = (bits & ~0x00000010);
        }
        result.messages_ = messages_;
        // to_bits only ever takes bits 0x1 to 0x8, so the built message never carries the
        // builder's list-ownership bit.
        result.bits = to_bits;
        return result;
      }

    }
    static {
      // The default batch has empty byte strings, type 0 and the shared empty list, with no
      // presence bits set.
      defaultInstance.header_ = ByteString.EMPTY;
      defaultInstance.body_ = ByteString.EMPTY;
      defaultInstance.type_ = 0;
      defaultInstance.signature_ = ByteString.EMPTY;
      defaultInstance.messages_ = Collections.emptyList();
    }
  }
}
