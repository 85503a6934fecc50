package app.file

import java.io.File

/** Builds FileOperationException's message: the file, then "-> other file" and ": reason" where given. */
object c_2 {
    fun a(file: File, otherFile: File?, reason: String?): String {
        val message = StringBuilder(file.toString())
        if (otherFile != null) message.append(" -> ").append(otherFile)
        if (reason != null) message.append(": ").append(reason)
        return message.toString()
    }
}
