package com.tortevex.sherpa.util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Each chunk has a 2-byte header and at most 18 data bytes. Byte 0 bit 6 means more chunks follow.
 * A 9-bit index spans byte 0 bits 0–5 and byte 1 bits 5–7. Byte 1 bits 0–4 hold the length.
 */
public class PacketChunker {
    private ByteBuffer data;
    private int chunkIndex;

    public PacketChunker(ByteBuffer data) {
        this.data = data;
        ((Buffer) data).flip();
        chunkIndex = 0;
    }

    /**
     * Receive mode: up to 2048 bytes, with chunkIndex starting at 0.
     */
    public PacketChunker() {
        data = ByteBuffer.allocate(2048);
    }

    /**
     * 根据索引返回chunk
     * @param resend true:resend last chunk
     */
    public byte[] nextChunk(boolean resend) {
        if (resend) {
            // resend makes this call rebuild the chunk returned by the previous call.
            --chunkIndex;
        }

        // already sent all
        if (chunkIndex * 18 >= data.limit()) {
            // With 40 bytes, the calls return indices 1, 2 and 3 with lengths 18, 18 and 4, then
            // null. With exactly 36 bytes, the second chunk already has more unset.
            return null;
        }

        ((Buffer) data).position(chunkIndex * 18);
        chunkIndex++;

        // prepare for data
        byte[] chunk;
        boolean more;
        int length;
        if ((data.limit() - data.position()) > 18) {
            more = true;
            length = 18;
        } else {
            more = false;
            length = data.limit() - data.position();
        }

        chunk = new byte[ 2 + length];

        //flag
        chunk[0] = (byte)0x00;

        // is 0x40 or 0x00
        if (more) {
            chunk[0] |= 0x40;
        }

        // 9 bits for chunkIndex
        chunk[0] |= ((byte) ((chunkIndex & 0x01ff) >> 3));
        chunk[1] = ((byte) ((chunkIndex & 0x01ff) << 5));

        // last 5 bit for length
        chunk[1] |= (byte)(length & 0x1f);

        // copy data to byte array
        data.get(chunk, 2, length);

        return chunk;
    }

    public byte[] appendChunk(byte[] chunkWithHead) {
        int more;
        int index;
        int length;
        byte[] chunk;

        if (chunkWithHead == null || chunkWithHead.length < 2) {
            return null;
        }

        more = ((chunkWithHead[0] >> 6) & 0x01);
        // Reassembles the index from the same bit positions nextChunk writes.
        index = ((chunkWithHead[0] & 0x3f) << 3) & 0x01ff;
        index |= ((chunkWithHead[1] >> 5) &0x07);
        length = (chunkWithHead[1] & 0x1f);

        if (length > chunkWithHead.length - 2) {
            return null;
        }

        // is the first chunk, clear data
        if (index == 1) {
            ((Buffer) data).position(0);
        } else {
        // expect next chunk
            if (index  < chunkIndex + 1) {
                // An index that is not 1 must be exactly the previous index plus one. Otherwise
                // null is returned and the state is unchanged.
                return null;
            } else if (index > chunkIndex + 1) {
                return null;
            }
        }

        // Data beyond the 2048-byte buffer is rejected.
        if (length > data.remaining()) {
            return null;
        }

        chunkIndex = index;

        // copy data to byte array
        data.put(chunkWithHead, 2, length);

        // null means either "more to come" or a rejected chunk, and callers cannot tell the two
        // apart. The buffer is not reset after a message, so the next one must start at index 1.
        if (more == 0) {
            // this is the last chunk, you have retrieve combine data
            chunk = new byte[data.position()];
            System.arraycopy(data.array(), 0, chunk, 0, data.position());
            return chunk;

        } else {
            // still has some chunk not received
            return null;
        }
    }

}
