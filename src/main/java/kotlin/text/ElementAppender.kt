package kotlin.text

import java.io.IOException

/**
 * Appends [item] to [dest], through [transform] when one is given, else as its own text.
 */
internal object ElementAppender {
    @JvmStatic
    @Throws(IOException::class)
    fun <T> appendElement(dest: Appendable, item: T, transform: ((T) -> CharSequence)?) {
            if (transform != null)
                dest.append(transform.invoke(item))
            else if (item == null || item is CharSequence )
                dest.append(item as CharSequence?)
            else if (item is Char)
                dest.append(item)
            else
                dest.append(item.toString())
    }
}
