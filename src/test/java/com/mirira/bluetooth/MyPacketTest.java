/*
 * Checks MyPacket alone. handleByteArray returns 0x00 for version (0x01), beacon record (0x02) and
 * image (0x03) packets and fills their fields, and returns 0x01 for a bad checksum, a short packet
 * or an unknown type. getByteArray builds image packets whose second byte is the sum of bytes 2 to
 * 19.
 */
package com.mirira.bluetooth;

import static com.mirira.bluetooth.MainActivityExample.hex;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class MyPacketTest {
    private static final String RECORD = "021E0141423132333435365A50C5BF10270000";

    @Test
    public void knownPacketsAreAcceptedAndSetTheirFields() {
        MyPacket packet = new MyPacket();
        // One MyPacket parses the three packets in turn, and each block checks only the fields its
        // own packet sets.
        assertEquals(0x00, packet.handleByteArray(hex("010C0507")));
        assertEquals(5, packet.workcardVer);
        assertEquals(7, packet.beaconVer);

        assertEquals(0x00, packet.handleByteArray(hex(RECORD)));
        assertEquals(1, packet.dataNo);
        assertEquals("AB123456", packet.beaconSN);
        assertEquals(0x5A, packet.workcardBat);
        assertEquals(0x50, packet.beaconBat);
        assertEquals(-59, packet.refRSSI);
        assertEquals(-65, packet.curRSSI);
        assertEquals(10000, packet.timestamp);

        assertEquals(0x00, packet.handleByteArray(hex("0346003412")));
        assertEquals(0, packet.rxStatus);
        assertEquals(0x1234, packet.offset);
    }

    @Test
    public void badPacketsAreRefused() {
        MyPacket packet = new MyPacket();
        assertEquals(0x01, packet.handleByteArray(hex("021F" + RECORD.substring(4))));
        assertEquals(0x01, packet.handleByteArray(hex(RECORD.substring(0, RECORD.length() - 2))));
        assertEquals(0x01, packet.handleByteArray(hex("090C0507")));
    }

    @Test
    public void imagePacketsCarrySizeOrOffsetAndAChecksum() {
        MyPacket packet = new MyPacket();
        for (int i = 0; i < 16; i++) {
            packet.data[i] = (byte) (i + 1);
        }
        byte[] first = packet.getByteArray(300);
        assertEquals(checkSum(first), first[1]);
        // At offset 0 the packet holds type 0x03, then the checksum, then offset 0 in bytes 2-3.
        // Bytes 4-5 hold the size 300 = 0x012C, low byte first, and data[2..15] follows.
        assertArrayEquals(new byte[] {0x03, first[1], 0x00, 0x00, 0x2C, 0x01}, Arrays.copyOf(first, 6));
        assertArrayEquals(Arrays.copyOfRange(packet.data, 2, 16), Arrays.copyOfRange(first, 6, 20));

        packet.offset = 0x1234;
        byte[] later = packet.getByteArray(300);
        assertEquals(checkSum(later), later[1]);
        // With a nonzero offset no size is sent: bytes 2-3 hold 0x1234 low byte first, followed by
        // all 16 data bytes.
        assertArrayEquals(new byte[] {0x03, later[1], 0x34, 0x12}, Arrays.copyOf(later, 4));
        assertArrayEquals(packet.data, Arrays.copyOfRange(later, 4, 20));
    }

    private static byte checkSum(byte[] packet) {
        int sum = 0;
        for (int i = 2; i < 20; i++) {
            sum += packet[i];
        }
        // Overflow wraps, because only the low byte of the sum is compared.
        return (byte) sum;
    }
}
