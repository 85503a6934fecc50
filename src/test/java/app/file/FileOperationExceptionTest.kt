/*
 * Tests the message of FileOperationException: the file, then " -> other file" and ": reason",
 * each part left out when null.
 */
package app.file

import java.io.File
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test

class FileOperationExceptionTest {
    @Test
    fun `the message names both files and the reason`() {
        // Assigning to an IOException only compiles if FileOperationException is a subtype of it.
        val exception: IOException = FileOperationException(File("a.txt"), File("b.txt"), "already exists")

        assertEquals("a.txt -> b.txt: already exists", exception.message)
    }

    @Test
    fun `the message leaves out the other file and the reason where they are null`() {
        assertEquals("a.txt: denied", FileOperationException(File("a.txt"), null, "denied").message)
        assertEquals("a.txt -> b.txt", FileOperationException(File("a.txt"), File("b.txt"), null).message)
        // With both optional parts null, the message is just the file's path.
        assertEquals("a.txt", FileOperationException(File("a.txt"), null, null).message)
    }
}
