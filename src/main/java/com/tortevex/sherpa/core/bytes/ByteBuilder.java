/*
 * Accumulates bytes in a growable array, allowing appends and inserts at any position, and copies
 * out only the filled part with toByteArray.
 */
package com.tortevex.sherpa.core.bytes;

public class ByteBuilder {
	byte[] buffer = null;
	int size = 0;

	/**
	 * 构造函数
	 * @param size 初始化缓存大小
	 */
	public ByteBuilder(int size){
		this.buffer = new byte[size];
	}

	public ByteBuilder append(byte content){
		return insertByte(size, content);
	}
	
	/**
	 * The array grows to double its length plus two, or to the exact need if that is larger:
	 * length 4 needing 5 becomes 10, and needing 20 becomes 20. A zero initial size grows to 2 on
	 * the first append.
	 */
	void ensureCapacity(int minimumCapacity) {
		if (minimumCapacity > this.buffer.length) {
            int i = (this.buffer.length << 1) + 2;
            if (minimumCapacity > i)
            	i = minimumCapacity;
            byte[] newValue = new byte[i];
            System.arraycopy(this.buffer, 0, newValue, 0, this.size);
            this.buffer = newValue;
        }
    }
	
	public byte[] toByteArray(){
		byte[] buffer = new byte[this.size];
		System.arraycopy(this.buffer, 0, buffer, 0, this.size);
		return buffer;
	}
	
	/**
	 * 在指定位置插入单个字节
	 * @param os 需要插入的位置
	 * @param b 待插入的字节
	 * @throws IndexOutOfBoundsException
	 */
	public ByteBuilder insertByte(int os, byte b) 
		throws IndexOutOfBoundsException {
		return insertBytes(os, new byte[]{b}, 1);
	}
	
	/**
	 * 在指定位置插入多个字节
	 * @param os 指定的插入位置
	 * @param bs 待插入的字节数据
	 * @param len 待插入字节的个数
	 * @throws IndexOutOfBoundsException
	 */
	public ByteBuilder insertBytes(int os, byte[] bs, int len) 
		throws IndexOutOfBoundsException {
		if (os > size || os < 0)
			throw new IndexOutOfBoundsException();
		int clen = this.size + len;
		ensureCapacity(clen);
		// The tail from os is moved right by len before the new bytes are written, so os equal to
		// size acts as an append.
		System.arraycopy(this.buffer, os, this.buffer, os + len, this.size - os);
		System.arraycopy(bs, 0, this.buffer, os, len);
		this.size += len;
		return this;
	}
	
	@Override
	public String toString(){	
		return HexUtil.toHexString(buffer);
	}
}
