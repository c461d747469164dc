/*
 * Describes an EMR step that runs s3-dist-cp from source to destination: a script-runner step is
 * built, then its jar is swapped for commandRunnerJarPath.
 */
package com.gu.emr.model.steps

import com.amazonaws.services.elasticmapreduce.model.HadoopJarStepConfig
import com.amazonaws.services.elasticmapreduce.util.StepFactory

case class S3DistCopy(source: String, destination: String) extends Step {
  def jobName: String = s"S3DistCopy ${scriptArgs.mkString(" ")}"

  def hadoopJarStepConfig: HadoopJarStepConfig = {
    new StepFactory()
      .newScriptRunnerStep(script, scriptArgs:_*)
      .withJar(commandRunnerJarPath)
  }

  val script = "s3-dist-cp"
  /**
   * For example, source "a" and destination "b" give List("--src=a", "--dest=b").
   */
  val scriptArgs = "--src=" + source :: "--dest=" + destination :: Nil

}
