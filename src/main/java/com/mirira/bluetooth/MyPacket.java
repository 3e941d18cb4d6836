/*
 * Builds and parses the frames of a small byte protocol in which byte 0 is a type and byte 1 a
 * checksum. handleByteArray fills the public fields from incoming frames of type 1, 2 or 3.
 * getByteArray builds a type 3 frame from data and offset, the same offset field that parsing a
 * type 3 frame sets.
 */
package com.mirira.bluetooth;

import java.util.Arrays;

public class MyPacket {
	public byte workcardVer;
	public byte beaconVer;
	public byte dataNo;
	public String beaconSN;
	public byte workcardBat;
	public byte beaconBat;
	public byte curRSSI;
	public byte refRSSI;
	public long timestamp;//单机时间
	public byte rxStatus;
	public int  PACKET_DATA_LEN = 16;
	public byte[] data = new byte[PACKET_DATA_LEN];
	public short offset;

	private byte checkSum(byte[] data, int dataOffset, int dataLen)
	{
		int  i;
		int  sum=0;

		for(i=0;i<dataLen;i++)
		{
			sum += data[i+dataOffset];
		}
		// Bytes are added as signed values and only the low eight bits are kept, which matches the
		// signed packet[1] the parser compares against.
		return (byte)(sum&0xff);
	}

	public byte[] getByteArray(int imgSize)
	{
		int i = 0;
		byte[] byteArray = new byte[PACKET_DATA_LEN+4];
		byteArray[i++] = 0x03;
		byteArray[i++] = 0x00;
		byteArray[i++] = (byte)(offset&0xff);
		byteArray[i++] = (byte)((offset>>8)&0xff);
		System.arraycopy(data, 0, byteArray, i, PACKET_DATA_LEN);
		// the first packet carries the image size in its first two data bytes
		if( offset == 0)
		{
			byteArray[i++] = (byte)(imgSize&0xff);
			byteArray[i++] = (byte)((imgSize>>8)&0xff);
		}
		// Byte 1 is filled last and covers bytes 2 to 19, the offset and the data, so it must
		// follow the image size writes.
		byteArray[1] = checkSum(byteArray, 2, PACKET_DATA_LEN+2);
		return byteArray;
	}

	public byte handleByteArray(byte[] packet)
	{
		// byte 0 is the type, byte 1 the checksum, payload starts at byte 2
		int i = 2;
		int sum;
		byte result = 0x01;
		if( packet == null || packet.length < 2)
		{
			return result;
		}
		switch(packet[0])
		{
			case (byte)0x01:
				if( packet.length < i+2)
				{
					break;
				}
				sum = checkSum(packet, i, 2);
				// Fields are assigned only after the checksum matches; a failed check, a short
				// frame or an unknown type leaves them unchanged and returns 0x01.
				if( sum != packet[1])
				{
					break;
				}
				else
				{
					result = 0x00;
				}
				workcardVer = packet[i++];
				beaconVer = packet[i];
				break;
			case (byte)0x02:
				// Needs at least 19 bytes, and the checksum covers the 17 payload bytes.
				if( packet.length < i+17)
				{
					break;
				}
				sum = checkSum(packet, i, 17);
				if( sum != packet[1])
				{
					break;
				}
				else
				{
					result = 0x00;
				}
				dataNo = packet[i++];
				beaconSN = new String(Arrays.copyOfRange(packet, i, i+8));
				i += 8;
				workcardBat = packet[i++];
				beaconBat = packet[i++];
				refRSSI = packet[i++];
				curRSSI = packet[i++];
				timestamp = packet[i++]&0xff;
				timestamp += (packet[i++]&0xff) << 8;
				timestamp += (packet[i++]&0xff) << 16;
				// Casting to long before the shift keeps a top byte of 0x80 or more from turning
				// negative; 0x78, 0x56, 0x34, 0x12 give 0x12345678.
				timestamp += (long)(packet[i++]&0xff) << 24;
				break;
			case (byte)0x03:
				if( packet.length < i+3)
				{
					break;
				}
				sum = checkSum(packet, i, 3);
				if( sum != packet[1])
				{
					break;
				}
				else
				{
					result = 0x00;
				}
				rxStatus = packet[i++];
				offset = (short)((packet[i++]&0xff)+((packet[i++]&0xff)*256));
				break;
		}
		return result;
	}
}
