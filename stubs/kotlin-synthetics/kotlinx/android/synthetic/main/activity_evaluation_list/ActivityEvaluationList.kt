// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_evaluation_list
// (kotlinx.android.synthetic.main.activity_evaluation_list.*), which the Maven build cannot
// generate. Each property looks its view up by id, as the generated accessors do.
package kotlinx.android.synthetic.main.activity_evaluation_list

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrono.module.qualitygrowth.R

val Activity.evaluationButton: TextView get() = findViewById(R.id.evaluationButton)
val Activity.evaluationButtonWithNoData: TextView get() = findViewById(R.id.evaluationButtonWithNoData)
val Activity.publishingResults: TextView get() = findViewById(R.id.publishingResults)
val Activity.noDataLayout: LinearLayout get() = findViewById(R.id.noDataLayout)
val Activity.tableLayout: LinearLayout get() = findViewById(R.id.tableLayout)
val Activity.tableHead: View get() = findViewById(R.id.tableHead)
val Activity.tableItem: RecyclerView get() = findViewById(R.id.tableItem)
val Activity.table_evaluation_frequency: TextView get() = findViewById(R.id.table_evaluation_frequency)
val Activity.table_evaluation_frequency_line: View get() = findViewById(R.id.table_evaluation_frequency_line)
val Activity.table_score: TextView get() = findViewById(R.id.table_score)
val Activity.table_score_line: View get() = findViewById(R.id.table_score_line)
val Activity.table_rank: TextView get() = findViewById(R.id.table_rank)
