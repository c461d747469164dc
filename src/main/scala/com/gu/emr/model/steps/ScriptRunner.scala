/*
 * Runs a named script with arguments as an EMR step, through a StepFactory created with a bucket
 * named after the region. The companion's apply supplies the three abstract vals.
 */
package com.gu.emr.model.steps

import com.amazonaws.services.elasticmapreduce.model.HadoopJarStepConfig
import com.amazonaws.services.elasticmapreduce.util.StepFactory

trait ScriptRunner extends Step {
  val region: String
  val script: String
  val scriptArgs: List[String]

  override def jobName: String = s"$script ${scriptArgs.mkString(" ")}"

  /**
   * Strict val computed while the trait initializes. For example, region "eu-west-1" gives
   * "eu-west-1.elasticmapreduce". A plain anonymous subclass would still have region null at this
   * point.
   */
  private val scriptRunnerBucket = s"$region.elasticmapreduce"

  override def hadoopJarStepConfig:HadoopJarStepConfig = {
    new StepFactory(scriptRunnerBucket)
      .newScriptRunnerStep(script, scriptArgs: _*)
  }

}

object ScriptRunner {

  def apply(_region: String, _script: String, _args: List[String]): ScriptRunner =
    // early definitions, so region is set before the trait builds the bucket name
    new {
      val region: String = _region
      val script: String = _script
      val scriptArgs: List[String] = _args
    } with ScriptRunner

}
