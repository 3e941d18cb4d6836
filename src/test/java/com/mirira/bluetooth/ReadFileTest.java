/*
 * Round-trips a 2500-byte pattern through ReadFile.write and ReadFile.read in a temporary folder,
 * then checks both the returned count and the bytes.
 */
package com.mirira.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReadFileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void whatIsWrittenInStepsIsReadBackWhole() throws Exception {
        byte[] content = new byte[2500];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) (i * 7);
        }
        String path = new File(folder.getRoot(), "image.bin").getPath();
        ReadFile.write(path, content, content.length);

        // The buffer is 1024 bytes larger than the file, so read must report 2500 rather than the
        // buffer's length.
        byte[] back = new byte[content.length + 1024];
        assertEquals(content.length, ReadFile.read(path, back));
        assertArrayEquals(content, Arrays.copyOf(back, content.length));
    }
}
