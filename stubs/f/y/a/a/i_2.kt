// Stand-in for an obfuscated library class that no registry serves: b loads a drawable.
package f.y.a.a

import android.content.res.Resources
import android.graphics.drawable.Drawable

object i_2 {
    fun b(resources: Resources, id: Int, theme: Resources.Theme?): Drawable? = resources.getDrawable(id, theme)
}
