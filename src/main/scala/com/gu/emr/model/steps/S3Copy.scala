package com.gu.emr.model.steps

/** Runs an S3 copy command from the master node of EMR cluster
  */
case class S3Copy(
  sourcePath: String,
  destinationPath: String,
  region: String
) extends ScriptRunner {
  override def jobName = s"s3 copy: $sourcePath to $destinationPath"
  override val script: String = "/usr/bin/aws"
  override val scriptArgs: List[String] =
    // Passing the region explicitly ties the copy to this step's region.
    List("--region", region, "s3", "cp", sourcePath, destinationPath)
}
