// Stand-in for androidx.core's ContextCompat, which no registry here serves: asks the context.
package androidx.core.content

import android.content.Context

object ContextCompat {
    fun checkSelfPermission(context: Context, permission: String): Int = context.checkSelfPermission(permission)
}
