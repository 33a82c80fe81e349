package mainscreen

import android.util.Log
import com.dallaren.facegallerypro.MainActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo

/**
 * Kind 0: result of the review request; keeps the ReviewInfo when it succeeded, else only logs.
 */
class ReviewFlowListener(
    private val activity: MainActivity,
    private val kind: Int
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        // Kinds other than 0 do nothing.
        when (kind) {
            0 -> if (task.isSuccessful) {
                // The result is read only after success; reading it from a failed task would
                // throw.
                activity.reviewInfo = task.result
            } else {
                Log.d("MainActivity", "Review request failed: ${task.exception}")
            }
        }
    }
}
