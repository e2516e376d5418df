package util.path

import java.nio.file.Path
import java.nio.file.Paths

/**
 * Provides function to compute relative path
 */
object RelativePaths {

    private val EMPTY_DIR = Paths.get("")
    private val PARENT_DIR = Paths.get("..")


    /**
     * Compute the relative path from [base] to [path].
     * Both paths are normalized first; the output path may contain '..' segments.
     */
    fun relativize(path: Path, base: Path): Path {
        val normalBase = base.normalize()
        val normalPath = path.normalize()
        val raw = normalBase.relativize(normalPath)
        // Leading '..' segments of the base must be matched by the path
        val baseParts = normalBase.nameCount
        val pathParts = normalPath.nameCount
        // Each leading '..' of base needs a '..' at the same index in path: base "../a" with path
        // "b" is rejected, with path "../b" it is accepted.
        for (i in 0 until minOf(baseParts, pathParts)) {
            if (normalBase.getName(i) != PARENT_DIR) break
            if (normalPath.getName(i) == PARENT_DIR) continue
            // We have mismatched '..' segments. Can't resolve this.
            throw IllegalArgumentException("Unable to compute relative path")
        }
        val stripped =
            if (normalPath == normalBase || normalBase != EMPTY_DIR) {
                // Strip a leading separator from the relativized path
                val normal = raw.toString()
                if (normal.startsWith(raw.fileSystem.separator)) {
                    raw.fileSystem.getPath(
                        normal.drop(raw.fileSystem.separator.length)
                    )
                } else {
                    raw
                }
            } else {
                normalPath
            }
        return stripped
    }
}
