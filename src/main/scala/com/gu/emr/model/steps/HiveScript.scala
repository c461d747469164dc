package com.gu.emr.model.steps

import com.amazonaws.services.elasticmapreduce.model.HadoopJarStepConfig
import com.amazonaws.services.elasticmapreduce.util.StepFactory

/** Runs a Hive script on the master node of EMR cluster
  */
case class HiveScript(
  name: String,
  s3Path: String,
  args: List[String],
  region: String
) extends Step {
  /**
   * Bucket name comes from the region, e.g. "eu-west-1" gives "eu-west-1.elasticmapreduce", so
   * StepFactory uses that region's bucket.
   */
  private val scriptRunnerBucket = s"$region.elasticmapreduce"

  override def jobName: String = name

  override def hadoopJarStepConfig: HadoopJarStepConfig =
    new StepFactory(scriptRunnerBucket).newRunHiveScriptStep(s3Path, args: _*)
}
