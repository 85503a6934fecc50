/*
 * IOException for a failed operation on a file, an optional second file and a reason, with its
 * message built by c_2.a from those three values.
 */
package app.file

import java.io.File
import java.io.IOException

open class FileOperationException(
    private val file: File,
    private val otherFile: File?,
    private val reason: String?
) : IOException(c_2.a(file, otherFile, reason))
