/*
 * Models an EMR step as a name, failure action and jar config, assembled into a StepConfig; by
 * default a failed step lets the cluster continue.
 */
package com.gu.emr.model.steps

import com.amazonaws.services.elasticmapreduce.model.{
  ActionOnFailure,
  HadoopJarStepConfig,
  StepConfig
}

trait Step {
  def jobName: String
  def actionOnFailure: ActionOnFailure = ActionOnFailure.CONTINUE
  def commandRunnerJarPath: String = "command-runner.jar"

  def hadoopJarStepConfig: HadoopJarStepConfig

  def stepConfig: StepConfig =
    new StepConfig()
      .withName(jobName)
      .withActionOnFailure(actionOnFailure)
      .withHadoopJarStep(hadoopJarStepConfig)
}

object Step {
  /**
   * Unlike the default, a failure of this debugging step terminates the whole cluster.
   */
  val enableDebugging: Step = new Step {
    override def actionOnFailure: ActionOnFailure =
      ActionOnFailure.TERMINATE_JOB_FLOW
    override def jobName: String = "Enable debugging"
    override def hadoopJarStepConfig: HadoopJarStepConfig =
      new HadoopJarStepConfig()
        .withJar(commandRunnerJarPath)
        .withArgs("state-pusher-script")
  }
}
