/*
 * Defines four small protobuf-lite message types, each with two optional numeric fields, along
 * with the mutable builders that create them. A builder collects values through setters, through
 * mergeFromMessage, or by reading tagged fields from a CodedInputStream, and it records each
 * field's presence as a bit in bitField. buildPartialMessage then copies the values and those
 * presence bits into a new message. A message computes its encoded size once and caches it, and
 * writeTo emits only fields whose presence bit is set, so an unset field is absent from the output
 * rather than written as zero. LongMessageA, LongMessageB and LongMessageC share one layout: two
 * long fields under tags 8 and 16.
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

/**
 * Holds no state of its own; it only groups the nested message, builder and OrBuilder types below.
 */
public final class ProtocolMessage {

	// Field 1: int value, field 2: long value; both optional.
	public static final class IntLongMessage extends GeneratedMessageLite implements IntLongMessageOrBuilder {
		/**
		 * Used only to create the shared default instance; messages that carry values come from
		 * the builder constructor below.
		 */
		private IntLongMessage() {
		}

		/**
		 * Called only from buildPartialMessage, which fills in the field values and presence bits
		 * on the new object afterwards.
		 */
		private IntLongMessage(IntLongMessageBuilder builder) {
			super(builder);
		}

		/**
		 * Single shared empty message with no presence bits set and both values zero.
		 * mergeFromMessage compares against it by identity to skip work.
		 */
		private static final IntLongMessage defaultInstance = new IntLongMessage();

		public static IntLongMessage getDefaultInstance() {
			return defaultInstance;
		}

		/**
		 * Starts a fresh builder and copies in every field that is set on prototype; fields unset
		 * there stay zero and unset in the builder.
		 */
		public static IntLongMessageBuilder newBuilderFrom(IntLongMessage prototype) {
			return IntLongMessageBuilder.create().mergeFromMessage(prototype);
		}

		public static IntLongMessageBuilder newBuilder() {
			return IntLongMessageBuilder.create();
		}

	/**
	 * Returns the same shared empty instance for every message of this type.
	 */
	public MessageLite getDefaultInstanceForType_2() {
		return defaultInstance;
	}

	/**
	 * Presence bits: 0x1 for intValue and 0x2 for longValue. A value of 2 means only longValue was
	 * set, so hasIntValue computes 2 & 1 = 0 and returns false.
	 */
	private int bitField;

	private int intValue;

	/**
	 * Presence is tracked apart from the value, so an explicitly set 0 reads as present, while
	 * getIntValue on an unset field also returns 0.
	 */
	public final boolean hasIntValue() {
		return ((bitField & 0x00000001) == 0x00000001);
	}

	public final int getIntValue() {
		return intValue;
	}

	private long longValue;

	public final boolean hasLongValue() {
		return ((bitField & 0x00000002) == 0x00000002);
	}

	public final long getLongValue() {
		return longValue;
	}

	static {
		// Runs after defaultInstance is constructed; Java already zeroes these fields, so these
		// lines only make the default values explicit.
		defaultInstance.intValue = 0;
		defaultInstance.longValue = 0L;
	}

	/**
	 * Cache for isInitialized: -1 means not yet computed and 1 means true.
	 */
	private byte memoizedIsInitialized = -1;

	/**
	 * There are no required fields to check, so the first call stores 1 and every call returns
	 * true.
	 */
	public final boolean isInitialized() {
		byte isInitialized = this.memoizedIsInitialized;
		if(isInitialized != -1)
			return isInitialized == 1;
		this.memoizedIsInitialized = 1;
		return true;
	}

	/**
	 * Encoded-length cache, -1 until first computed; it stays valid because no shown code changes
	 * a message's fields after buildPartialMessage returns it.
	 */
	private int memoizedSerializedSize = -1;

	/**
	 * Sums a contribution only for fields whose presence bit is set, so a message with nothing set
	 * has size 0.
	 */
	public final int getSerializedSize() {
		int size = this.memoizedSerializedSize;
		if (size != -1) return size;

		size = 0;
		if(((this.bitField & 0x00000001) == 0x00000001) == true)
			size += CodedOutputStream.l(1, this.intValue); 
		if(((this.bitField & 0x00000002) == 0x00000002) == true)
			size += CodedOutputStream.n(2, this.longValue); 

		// Stored so that later calls, including the one at the start of writeTo, return at once.
		this.memoizedSerializedSize = size;
		return size;
	}

	public final MessageLite.Builder newBuilderForType() {
		return IntLongMessageBuilder.create();
	}

	/**
	 * The new builder receives only the fields set here; later changes to it do not affect this
	 * message.
	 */
	public final MessageLite.Builder toBuilder() {
		return IntLongMessageBuilder.create().mergeFromMessage(this);
	}

	protected final Object writeReplace() throws ObjectStreamException {
		return super.writeReplace();
	}

	/**
	 * Writes fields in field-number order and only when present, matching exactly the fields
	 * counted by getSerializedSize.
	 */
	public final void writeTo(CodedOutputStream out) throws IOException {
		// The result is discarded; the call fills memoizedSerializedSize before anything is
		// written.
		getSerializedSize();
		if (hasIntValue()) {
			out.R(1, this.intValue);
		}

		if (hasLongValue()) {
			out.T(2, this.longValue);
		}
	}

	/**
	 * Mutable counterpart of IntLongMessage with its own values and presence bits. It shares no
	 * state with the messages it builds, because buildPartialMessage copies the primitives into a
	 * new object.
	 */
	public static final class IntLongMessageBuilder extends GeneratedMessageLite.Builder  implements IntLongMessageOrBuilder {
		private int bitField;
		private int intValue;
		private long longValue;

		private IntLongMessageBuilder() {
		}

		static IntLongMessageBuilder create() {
			return new IntLongMessageBuilder();
		}

	/**
	 * Builds a snapshot message from the current state and merges it into a new builder, so the
	 * copy has the same set fields but no tie to this builder.
	 */
	private IntLongMessageBuilder cloneBuilder() {
		return new IntLongMessageBuilder().mergeFromMessage(buildPartialMessage());
	}

	/**
	 * clone_4, clone_2, clone_3 and clone all return the cloneBuilder result and differ only in
	 * their declared return type.
	 */
	public AbstractMessageLite.Builder clone_4() {
		return cloneBuilder();
	}

	public GeneratedMessageLite.Builder clone_2() {
		return cloneBuilder();
	}

	public MessageLite.Builder clone_3() {
		return cloneBuilder();
	}

	public Object clone() throws CloneNotSupportedException {
		return cloneBuilder();
	}

		/**
		 * Overwrites this builder's value and presence bit for each field set on other and leaves
		 * the rest untouched. For example, merging a message holding only longValue = 5 into a
		 * builder holding intValue = 3 leaves both fields set, to 3 and 5.
		 */
		public final IntLongMessageBuilder mergeFromMessage(IntLongMessage other) {
			// The shared default has no fields set, so merging it would change nothing; the
			// identity check returns early. A null other reaches other.hasIntValue and throws
			// NullPointerException.
			if(other == IntLongMessage.getDefaultInstance()) return this;
			if(other.hasIntValue()) {
				int intValue = other.getIntValue();
				this.bitField |= 0x00000001;
				this.intValue = intValue;
			}
			if(other.hasLongValue()) {
				long longValue = other.getLongValue();
				this.bitField |= 0x00000002;
				this.longValue = longValue;
			}
			return this;
		}

		public final GeneratedMessageLite getDefaultInstanceForType() {
			return IntLongMessage.getDefaultInstance();
		}

		public final MessageLite getDefaultInstanceForType_2() {
			return IntLongMessage.getDefaultInstance();
		}

		/**
		 * clear and clear_2 both run resetFields and differ only in their declared return type.
		 */
		public final GeneratedMessageLite.Builder clear() {
			return resetFields();
		}

		public final MessageLite.Builder clear_2() {
			return resetFields();
		}

		/**
		 * No field is required, so a builder is always ready to build.
		 */
		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Reads tags until the loop returns. A field tag is the field number shifted left three
		 * bits plus the wire type: 8 = (1 << 3) | 0 is field 1 and 16 = (2 << 3) | 0 is field 2,
		 * both varint wire type. A field that occurs twice overwrites the earlier value, so the
		 * last occurrence wins.
		 */
		private IntLongMessageBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			while(true) {
				int tag = input.H();
				switch(tag) {
					// A tag of 0 ends the loop and returns the builder with whatever was read so
					// far.
					case 0:
						return this;
					case 8:
						this.bitField |= 0x00000001;
						this.intValue = input.s();
						break;
					case 16:
						this.bitField |= 0x00000002;
						this.longValue = input.t();
						break;
					default:
						// Any other tag goes to parseUnknownField. A false result stops parsing
						// and returns the builder as it is; a true result continues with the next
						// tag.
						if(!parseUnknownField(input, extensionRegistry, tag)) return this;
				}
			}
		}

		public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return mergeFromStream(input, extensionRegistry);
		}

		/**
		 * The cast throws ClassCastException if other is a different message type, such as a
		 * LongMessageA.
		 */
		public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
			return mergeFromMessage((IntLongMessage) other);
		}

		public final MessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return mergeFromStream(input, extensionRegistry);
		}

	/**
	 * Calls the base clear first, then zeroes each value and drops its bit. Starting from bitField
	 * 3, the two masks give 3 & ~1 = 2 and then 2 & ~2 = 0.
	 */
	private IntLongMessageBuilder resetFields() {
		super.clear();

		this.intValue = 0;
		this.bitField = (this.bitField & ~0x00000001);
		this.longValue = 0L;
		this.bitField = (this.bitField & ~0x00000002);

		return this;
	}

			/**
			 * Builds the message and then checks isInitialized. Because that check is always true
			 * here, the shown code never reaches the exception, and the result equals
			 * buildPartialMessage.
			 */
			public final IntLongMessage buildChecked() {
		IntLongMessage returnMessage = buildPartialMessage();
		if(returnMessage.isInitialized() == true) return returnMessage;

		throw AbstractMessageLite.Builder.newUninitializedMessageException(returnMessage);
	}

	public MessageLite build() {
		return buildChecked();
	}

	public MessageLite buildPartial() {
		return buildPartialMessage();
	}

		/**
		 * Copies both values unconditionally but carries over only the presence bits that are set,
		 * so an unset field's value (normally 0) is stored while its has method reports false.
		 * Each call returns a new message, so the builder can keep changing without affecting
		 * earlier results.
		 */
		public final IntLongMessage buildPartialMessage() {
			IntLongMessage returnMessage = new IntLongMessage(this);
			
			// Reads the builder's bits into bitField0 and rebuilds a fresh mask, mapping each bit
			// one for one.
			int bitField0 = this.bitField;
			int bitField = 0;
			if(((bitField0 & 0x00000001) == 0x00000001)) bitField |= 0x00000001;
			returnMessage.intValue = this.intValue;
			if(((bitField0 & 0x00000002) == 0x00000002)) bitField |= 0x00000002;
			returnMessage.longValue = this.longValue;
			returnMessage.bitField = bitField;
			
			return returnMessage;
	}

	}
	}

	/**
	 * Interface shared by the message and its builder, adding getDefaultInstanceForType_2 and
	 * isInitialized to MessageLiteOrBuilder.
	 */
	public static interface IntLongMessageOrBuilder extends MessageLiteOrBuilder {
	MessageLite getDefaultInstanceForType_2();
	boolean isInitialized();}

	// Fields 1 and 2: long values; both optional.
	public static final class LongMessageA extends GeneratedMessageLite implements LongMessageAOrBuilder {
		private LongMessageA() {
		}

		private LongMessageA(LongMessageABuilder builder) {
			super(builder);
		}

		/**
		 * Shared empty instance; mergeFromMessage returns early when it is handed this exact
		 * object.
		 */
		private static final LongMessageA defaultInstance = new LongMessageA();

		public static LongMessageA getDefaultInstance() {
			return defaultInstance;
		}

		/**
		 * Copies the set fields of prototype into a fresh builder through mergeFromMessage.
		 */
		public static LongMessageABuilder newBuilderFrom(LongMessageA prototype) {
			return LongMessageABuilder.create().mergeFromMessage(prototype);
		}

		public static LongMessageABuilder newBuilder() {
			return LongMessageABuilder.create();
		}

	public MessageLite getDefaultInstanceForType_2() {
		return defaultInstance;
	}

	/**
	 * Presence mask: 0x1 for firstValue and 0x2 for secondValue; 3 means both are set and 0 means
	 * neither is.
	 */
	private int bitField;

	private long firstValue;

	public final boolean hasFirstValue() {
		return ((bitField & 0x00000001) == 0x00000001);
	}

	public final long getFirstValue() {
		return firstValue;
	}

	private long secondValue;

	public final boolean hasSecondValue() {
		return ((bitField & 0x00000002) == 0x00000002);
	}

	public final long getSecondValue() {
		return secondValue;
	}

	static {
		// Makes the default's zero values explicit after it is constructed.
		defaultInstance.firstValue = 0L;
		defaultInstance.secondValue = 0L;
	}

	/**
	 * -1 means not yet computed; the first isInitialized call stores 1.
	 */
	private byte memoizedIsInitialized = -1;

	public final boolean isInitialized() {
		byte isInitialized = this.memoizedIsInitialized;
		if(isInitialized != -1)
			return isInitialized == 1;
		this.memoizedIsInitialized = 1;
		return true;
	}

	private int memoizedSerializedSize = -1;

	/**
	 * Both fields take their size from CodedOutputStream.n, unlike IntLongMessage, whose field 1
	 * uses CodedOutputStream.l. The sum is cached in memoizedSerializedSize.
	 */
	public final int getSerializedSize() {
		int size = this.memoizedSerializedSize;
		if (size != -1) return size;

		size = 0;
		if(((this.bitField & 0x00000001) == 0x00000001) == true)
			size += CodedOutputStream.n(1, this.firstValue); 
		if(((this.bitField & 0x00000002) == 0x00000002) == true)
			size += CodedOutputStream.n(2, this.secondValue); 

		this.memoizedSerializedSize = size;
		return size;
	}

	public final MessageLite.Builder newBuilderForType() {
		return LongMessageABuilder.create();
	}

	public final MessageLite.Builder toBuilder() {
		return LongMessageABuilder.create().mergeFromMessage(this);
	}

	protected final Object writeReplace() throws ObjectStreamException {
		return super.writeReplace();
	}

	/**
	 * Fills the size cache, then writes firstValue and secondValue as fields 1 and 2 when each is
	 * present.
	 */
	public final void writeTo(CodedOutputStream out) throws IOException {
		getSerializedSize();
		if (hasFirstValue()) {
			out.T(1, this.firstValue);
		}

		if (hasSecondValue()) {
			out.T(2, this.secondValue);
		}
	}

	/**
	 * Builder for LongMessageA. Unlike IntLongMessageBuilder it has a public setFirstValue, but it
	 * has no setter for secondValue.
	 */
	public static final class LongMessageABuilder extends GeneratedMessageLite.Builder  implements LongMessageAOrBuilder {
		private int bitField;
		private long firstValue;
		private long secondValue;

		private LongMessageABuilder() {
		}

		static LongMessageABuilder create() {
			return new LongMessageABuilder();
		}

	/**
	 * Snapshot then merge, so the clone does not depend on this builder.
	 */
	private LongMessageABuilder cloneBuilder() {
		return new LongMessageABuilder().mergeFromMessage(buildPartialMessage());
	}

	public AbstractMessageLite.Builder clone_4() {
		return cloneBuilder();
	}

	public GeneratedMessageLite.Builder clone_2() {
		return cloneBuilder();
	}

	public MessageLite.Builder clone_3() {
		return cloneBuilder();
	}

	public Object clone() throws CloneNotSupportedException {
		return cloneBuilder();
	}

		/**
		 * Field 1 goes through setFirstValue and field 2 is set inline; both store the value and
		 * set its presence bit in the same way.
		 */
		public final LongMessageABuilder mergeFromMessage(LongMessageA other) {
			// This is an identity check only: a different message with no fields set still runs
			// both checks and changes nothing.
			if(other == LongMessageA.getDefaultInstance()) return this;
			if(other.hasFirstValue()) {
				setFirstValue(other.getFirstValue());
			}
			if(other.hasSecondValue()) {
				long secondValue = other.getSecondValue();
				this.bitField |= 0x00000002;
				this.secondValue = secondValue;
			}
			return this;
		}

		public final GeneratedMessageLite getDefaultInstanceForType() {
			return LongMessageA.getDefaultInstance();
		}

		public final MessageLite getDefaultInstanceForType_2() {
			return LongMessageA.getDefaultInstance();
		}

		public final GeneratedMessageLite.Builder clear() {
			return resetFields();
		}

		public final MessageLite.Builder clear_2() {
			return resetFields();
		}

		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Same loop as IntLongMessageBuilder, except that tag 8 is read with input.t like tag 16,
		 * since both fields are longs.
		 */
		private LongMessageABuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			while(true) {
				int tag = input.H();
				switch(tag) {
					case 0:
						return this;
					case 8:
						this.bitField |= 0x00000001;
						this.firstValue = input.t();
						break;
					case 16:
						this.bitField |= 0x00000002;
						this.secondValue = input.t();
						break;
					default:
						// Unknown tags are passed to parseUnknownField; a false result ends the
						// loop.
						if(!parseUnknownField(input, extensionRegistry, tag)) return this;
				}
			}
		}

		public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return mergeFromStream(input, extensionRegistry);
		}

		/**
		 * Throws ClassCastException for any message that is not a LongMessageA.
		 */
		public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
			return mergeFromMessage((LongMessageA) other);
		}

		public final MessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return mergeFromStream(input, extensionRegistry);
		}

	/**
	 * Clears the base state, then resets each long to 0 and clears its bit, leaving bitField with
	 * neither 0x1 nor 0x2.
	 */
	private LongMessageABuilder resetFields() {
		super.clear();

		this.firstValue = 0L;
		this.bitField = (this.bitField & ~0x00000001);
		this.secondValue = 0L;
		this.bitField = (this.bitField & ~0x00000002);

		return this;
	}

			/**
			 * isInitialized always returns true, so this returns the partial message.
			 */
			public final LongMessageA buildChecked() {
		LongMessageA returnMessage = buildPartialMessage();
		if(returnMessage.isInitialized() == true) return returnMessage;

		throw AbstractMessageLite.Builder.newUninitializedMessageException(returnMessage);
	}

	public MessageLite build() {
		return buildChecked();
	}

	public MessageLite buildPartial() {
		return buildPartialMessage();
	}

		/**
		 * Values are copied even when unset, and only the set bits are carried into the new
		 * message's mask.
		 */
		public final LongMessageA buildPartialMessage() {
			LongMessageA returnMessage = new LongMessageA(this);
			
			int bitField0 = this.bitField;
			int bitField = 0;
			if(((bitField0 & 0x00000001) == 0x00000001)) bitField |= 0x00000001;
			returnMessage.firstValue = this.firstValue;
			if(((bitField0 & 0x00000002) == 0x00000002)) bitField |= 0x00000002;
			returnMessage.secondValue = this.secondValue;
			returnMessage.bitField = bitField;
			
			return returnMessage;
	}

		/**
		 * Marks firstValue present even for 0, so setFirstValue(0) makes hasFirstValue true on the
		 * built message and writeTo emits field 1.
		 */
		public final LongMessageABuilder setFirstValue(long value) {
			this.bitField |= 0x00000001;
			this.firstValue = value;
			return this;
		}

	}
	}

	/**
	 * Shared by LongMessageA and its builder.
	 */
	public static interface LongMessageAOrBuilder extends MessageLiteOrBuilder {
	MessageLite getDefaultInstanceForType_2();
	boolean isInitialized();}

	// Fields 1 and 2: long values; both optional.
	public static final class LongMessageB extends GeneratedMessageLite implements LongMessageBOrBuilder {
		/**
		 * Same tags, field types and encoding as LongMessageA, so bytes written by one parse into
		 * the other with the same values.
		 */
		private LongMessageB() {
		}

		private LongMessageB(LongMessageBBuilder builder) {
			super(builder);
		}

		/**
		 * Empty default used for identity checks in mergeFromMessage and returned by every
		 * getDefaultInstance call.
		 */
		private static final LongMessageB defaultInstance = new LongMessageB();

		public static LongMessageB getDefaultInstance() {
			return defaultInstance;
		}

		public static LongMessageBBuilder newBuilderFrom(LongMessageB prototype) {
			return LongMessageBBuilder.create().mergeFromMessage(prototype);
		}

		public static LongMessageBBuilder newBuilder() {
			return LongMessageBBuilder.create();
		}

	public MessageLite getDefaultInstanceForType_2() {
		return defaultInstance;
	}

	/**
	 * Bit 0x1 marks firstValue and 0x2 marks secondValue.
	 */
	private int bitField;

	private long firstValue;

	public final boolean hasFirstValue() {
		return ((bitField & 0x00000001) == 0x00000001);
	}

	public final long getFirstValue() {
		return firstValue;
	}

	private long secondValue;

	public final boolean hasSecondValue() {
		return ((bitField & 0x00000002) == 0x00000002);
	}

	public final long getSecondValue() {
		return secondValue;
	}

	static {
		defaultInstance.firstValue = 0L;
		defaultInstance.secondValue = 0L;
	}

	private byte memoizedIsInitialized = -1;

	/**
	 * Always true once computed, because no field is required.
	 */
	public final boolean isInitialized() {
		byte isInitialized = this.memoizedIsInitialized;
		if(isInitialized != -1)
			return isInitialized == 1;
		this.memoizedIsInitialized = 1;
		return true;
	}

	private int memoizedSerializedSize = -1;

	/**
	 * For example, with only firstValue set, bitField is 1, so the second check fails and the size
	 * is just the first field's contribution.
	 */
	public final int getSerializedSize() {
		int size = this.memoizedSerializedSize;
		if (size != -1) return size;

		size = 0;
		if(((this.bitField & 0x00000001) == 0x00000001) == true)
			size += CodedOutputStream.n(1, this.firstValue); 
		if(((this.bitField & 0x00000002) == 0x00000002) == true)
			size += CodedOutputStream.n(2, this.secondValue); 

		this.memoizedSerializedSize = size;
		return size;
	}

	public final MessageLite.Builder newBuilderForType() {
		return LongMessageBBuilder.create();
	}

	public final MessageLite.Builder toBuilder() {
		return LongMessageBBuilder.create().mergeFromMessage(this);
	}

	protected final Object writeReplace() throws ObjectStreamException {
		return super.writeReplace();
	}

	/**
	 * Calls getSerializedSize first so that the cache is filled before any field is written.
	 */
	public final void writeTo(CodedOutputStream out) throws IOException {
		getSerializedSize();
		if (hasFirstValue()) {
			out.T(1, this.firstValue);
		}

		if (hasSecondValue()) {
			out.T(2, this.secondValue);
		}
	}

	/**
	 * Builder for LongMessageB. Its state lives in its own bitField and values until
	 * buildPartialMessage copies it out.
	 */
	public static final class LongMessageBBuilder extends GeneratedMessageLite.Builder  implements LongMessageBOrBuilder {
		private int bitField;
		private long firstValue;
		private long secondValue;

		private LongMessageBBuilder() {
		}

		static LongMessageBBuilder create() {
			return new LongMessageBBuilder();
		}

	private LongMessageBBuilder cloneBuilder() {
		return new LongMessageBBuilder().mergeFromMessage(buildPartialMessage());
	}

	public AbstractMessageLite.Builder clone_4() {
		return cloneBuilder();
	}

	public GeneratedMessageLite.Builder clone_2() {
		return cloneBuilder();
	}

	public MessageLite.Builder clone_3() {
		return cloneBuilder();
	}

	public Object clone() throws CloneNotSupportedException {
		return cloneBuilder();
	}

		/**
		 * Set fields of other overwrite this builder's; fields unset on other leave this builder's
		 * values alone.
		 */
		public final LongMessageBBuilder mergeFromMessage(LongMessageB other) {
			if(other == LongMessageB.getDefaultInstance()) return this;
			if(other.hasFirstValue()) {
				setFirstValue(other.getFirstValue());
			}
			if(other.hasSecondValue()) {
				long secondValue = other.getSecondValue();
				this.bitField |= 0x00000002;
				this.secondValue = secondValue;
			}
			return this;
		}

		public final GeneratedMessageLite getDefaultInstanceForType() {
			return LongMessageB.getDefaultInstance();
		}

		public final MessageLite getDefaultInstanceForType_2() {
			return LongMessageB.getDefaultInstance();
		}

		public final GeneratedMessageLite.Builder clear() {
			return resetFields();
		}

		public final MessageLite.Builder clear_2() {
			return resetFields();
		}

		public final boolean isInitialized() {
			return true;
		}

		/**
		 * A repeated tag overwrites: reading field 2 twice keeps the second value. Tag 0 returns.
		 */
		private LongMessageBBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			while(true) {
				int tag = input.H();
				switch(tag) {
					case 0:
						return this;
					case 8:
						this.bitField |= 0x00000001;
						this.firstValue = input.t();
						break;
					case 16:
						this.bitField |= 0x00000002;
						this.secondValue = input.t();
						break;
					default:
						if(!parseUnknownField(input, extensionRegistry, tag)) return this;
				}
			}
		}

		public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return mergeFromStream(input, extensionRegistry);
		}

		public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
			return mergeFromMessage((LongMessageB) other);
		}

		public final MessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return mergeFromStream(input, extensionRegistry);
		}

	/**
	 * Resets both fields and both bits after the base clear.
	 */
	private LongMessageBBuilder resetFields() {
		super.clear();

		this.firstValue = 0L;
		this.bitField = (this.bitField & ~0x00000001);
		this.secondValue = 0L;
		this.bitField = (this.bitField & ~0x00000002);

		return this;
	}

			public final LongMessageB buildChecked() {
		LongMessageB returnMessage = buildPartialMessage();
		if(returnMessage.isInitialized() == true) return returnMessage;

		throw AbstractMessageLite.Builder.newUninitializedMessageException(returnMessage);
	}

	public MessageLite build() {
		return buildChecked();
	}

	public MessageLite buildPartial() {
		return buildPartialMessage();
	}

		/**
		 * Returns a new message on each call; the builder keeps its state and can build again.
		 */
		public final LongMessageB buildPartialMessage() {
			LongMessageB returnMessage = new LongMessageB(this);
			
			int bitField0 = this.bitField;
			int bitField = 0;
			if(((bitField0 & 0x00000001) == 0x00000001)) bitField |= 0x00000001;
			returnMessage.firstValue = this.firstValue;
			if(((bitField0 & 0x00000002) == 0x00000002)) bitField |= 0x00000002;
			returnMessage.secondValue = this.secondValue;
			returnMessage.bitField = bitField;
			
			return returnMessage;
	}

		/**
		 * The only setter in this builder; secondValue is set only by merging or parsing.
		 */
		public final LongMessageBBuilder setFirstValue(long value) {
			this.bitField |= 0x00000001;
			this.firstValue = value;
			return this;
		}

	}
	}

	/**
	 * Shared by LongMessageB and its builder.
	 */
	public static interface LongMessageBOrBuilder extends MessageLiteOrBuilder {
	MessageLite getDefaultInstanceForType_2();
	boolean isInitialized();}

	// Fields 1 and 2: long values; both optional.
	public static final class LongMessageC extends GeneratedMessageLite implements LongMessageCOrBuilder {
		/**
		 * Same wire layout as LongMessageA and LongMessageB.
		 */
		private LongMessageC() {
		}

		private LongMessageC(LongMessageCBuilder builder) {
			super(builder);
		}

		/**
		 * Empty default, also returned by getDefaultInstanceForType_2 on every message.
		 */
		private static final LongMessageC defaultInstance = new LongMessageC();

		public static LongMessageC getDefaultInstance() {
			return defaultInstance;
		}

		public static LongMessageCBuilder newBuilderFrom(LongMessageC prototype) {
			return LongMessageCBuilder.create().mergeFromMessage(prototype);
		}

		public static LongMessageCBuilder newBuilder() {
			return LongMessageCBuilder.create();
		}

	public MessageLite getDefaultInstanceForType_2() {
		return defaultInstance;
	}

	/**
	 * 0x1 marks firstValue and 0x2 marks secondValue.
	 */
	private int bitField;

	private long firstValue;

	public final boolean hasFirstValue() {
		return ((bitField & 0x00000001) == 0x00000001);
	}

	public final long getFirstValue() {
		return firstValue;
	}

	private long secondValue;

	public final boolean hasSecondValue() {
		return ((bitField & 0x00000002) == 0x00000002);
	}

	public final long getSecondValue() {
		return secondValue;
	}

	static {
		defaultInstance.firstValue = 0L;
		defaultInstance.secondValue = 0L;
	}

	private byte memoizedIsInitialized = -1;

	/**
	 * The first call stores 1; later calls return the cached true.
	 */
	public final boolean isInitialized() {
		byte isInitialized = this.memoizedIsInitialized;
		if(isInitialized != -1)
			return isInitialized == 1;
		this.memoizedIsInitialized = 1;
		return true;
	}

	private int memoizedSerializedSize = -1;

	/**
	 * Fields without a set bit add nothing, so an empty LongMessageC has size 0 and writeTo writes
	 * nothing for it.
	 */
	public final int getSerializedSize() {
		int size = this.memoizedSerializedSize;
		if (size != -1) return size;

		size = 0;
		if(((this.bitField & 0x00000001) == 0x00000001) == true)
			size += CodedOutputStream.n(1, this.firstValue); 
		if(((this.bitField & 0x00000002) == 0x00000002) == true)
			size += CodedOutputStream.n(2, this.secondValue); 

		this.memoizedSerializedSize = size;
		return size;
	}

	public final MessageLite.Builder newBuilderForType() {
		return LongMessageCBuilder.create();
	}

	/**
	 * Copies only the set fields into the new builder.
	 */
	public final MessageLite.Builder toBuilder() {
		return LongMessageCBuilder.create().mergeFromMessage(this);
	}

	protected final Object writeReplace() throws ObjectStreamException {
		return super.writeReplace();
	}

	/**
	 * Writes present fields in number order after filling the size cache.
	 */
	public final void writeTo(CodedOutputStream out) throws IOException {
		getSerializedSize();
		if (hasFirstValue()) {
			out.T(1, this.firstValue);
		}

		if (hasSecondValue()) {
			out.T(2, this.secondValue);
		}
	}

	/**
	 * Builder for LongMessageC, with the same bit layout as the message.
	 */
	public static final class LongMessageCBuilder extends GeneratedMessageLite.Builder  implements LongMessageCOrBuilder {
		private int bitField;
		private long firstValue;
		private long secondValue;

		private LongMessageCBuilder() {
		}

		static LongMessageCBuilder create() {
			return new LongMessageCBuilder();
		}

	/**
	 * The clone receives only the set fields of a snapshot.
	 */
	private LongMessageCBuilder cloneBuilder() {
		return new LongMessageCBuilder().mergeFromMessage(buildPartialMessage());
	}

	public AbstractMessageLite.Builder clone_4() {
		return cloneBuilder();
	}

	public GeneratedMessageLite.Builder clone_2() {
		return cloneBuilder();
	}

	public MessageLite.Builder clone_3() {
		return cloneBuilder();
	}

	public Object clone() throws CloneNotSupportedException {
		return cloneBuilder();
	}

		/**
		 * Merging the default instance returns immediately; otherwise each set field of other
		 * replaces this builder's value.
		 */
		public final LongMessageCBuilder mergeFromMessage(LongMessageC other) {
			if(other == LongMessageC.getDefaultInstance()) return this;
			if(other.hasFirstValue()) {
				setFirstValue(other.getFirstValue());
			}
			if(other.hasSecondValue()) {
				long secondValue = other.getSecondValue();
				this.bitField |= 0x00000002;
				this.secondValue = secondValue;
			}
			return this;
		}

		public final GeneratedMessageLite getDefaultInstanceForType() {
			return LongMessageC.getDefaultInstance();
		}

		public final MessageLite getDefaultInstanceForType_2() {
			return LongMessageC.getDefaultInstance();
		}

		public final GeneratedMessageLite.Builder clear() {
			return resetFields();
		}

		public final MessageLite.Builder clear_2() {
			return resetFields();
		}

		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Tags 8 and 16 fill fields 1 and 2; 0 returns, and unknown tags go to parseUnknownField.
		 */
		private LongMessageCBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			while(true) {
				int tag = input.H();
				switch(tag) {
					case 0:
						return this;
					case 8:
						this.bitField |= 0x00000001;
						this.firstValue = input.t();
						break;
					case 16:
						this.bitField |= 0x00000002;
						this.secondValue = input.t();
						break;
					default:
						if(!parseUnknownField(input, extensionRegistry, tag)) return this;
				}
			}
		}

		public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return mergeFromStream(input, extensionRegistry);
		}

		/**
		 * Throws ClassCastException for any message that is not a LongMessageC.
		 */
		public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
			return mergeFromMessage((LongMessageC) other);
		}

		public final MessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return mergeFromStream(input, extensionRegistry);
		}

	/**
	 * From bitField 3, the masks leave 2 and then 0.
	 */
	private LongMessageCBuilder resetFields() {
		super.clear();

		this.firstValue = 0L;
		this.bitField = (this.bitField & ~0x00000001);
		this.secondValue = 0L;
		this.bitField = (this.bitField & ~0x00000002);

		return this;
	}

			/**
			 * Never throws in the shown code, because isInitialized is always true.
			 */
			public final LongMessageC buildChecked() {
		LongMessageC returnMessage = buildPartialMessage();
		if(returnMessage.isInitialized() == true) return returnMessage;

		throw AbstractMessageLite.Builder.newUninitializedMessageException(returnMessage);
	}

	public MessageLite build() {
		return buildChecked();
	}

	public MessageLite buildPartial() {
		return buildPartialMessage();
	}

		/**
		 * Copies both values and rebuilds the presence mask from the set bits.
		 */
		public final LongMessageC buildPartialMessage() {
			LongMessageC returnMessage = new LongMessageC(this);
			
			int bitField0 = this.bitField;
			int bitField = 0;
			if(((bitField0 & 0x00000001) == 0x00000001)) bitField |= 0x00000001;
			returnMessage.firstValue = this.firstValue;
			if(((bitField0 & 0x00000002) == 0x00000002)) bitField |= 0x00000002;
			returnMessage.secondValue = this.secondValue;
			returnMessage.bitField = bitField;
			
			return returnMessage;
	}

		/**
		 * Sets bit 0x1 even when value is 0.
		 */
		public final LongMessageCBuilder setFirstValue(long value) {
			this.bitField |= 0x00000001;
			this.firstValue = value;
			return this;
		}

	}
	}

	/**
	 * Shared by LongMessageC and its builder.
	 */
	public static interface LongMessageCOrBuilder extends MessageLiteOrBuilder {
	MessageLite getDefaultInstanceForType_2();
	boolean isInitialized();}

}
