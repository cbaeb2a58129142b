// Stand-in for Minecraft's RegistryFriendlyByteBuf.
package net.minecraft.network;

import java.nio.*;

public class RegistryFriendlyByteBuf {
    /**
     * Fixed 1024 bytes; Netty buffers grow as written.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(1024);
    private int readerIndex;
    public RegistryFriendlyByteBuf writeDouble(double value) { bytes.putDouble(value); return this; }
    public RegistryFriendlyByteBuf writeByte(int value) { bytes.put((byte) value); return this; }
    public double readDouble() { readerIndex += 8; return bytes.getDouble(readerIndex - 8); }
    public byte readByte() { return bytes.get(readerIndex++); }
}
